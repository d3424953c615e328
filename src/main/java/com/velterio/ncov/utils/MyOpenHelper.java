/*
 * Concrete helper over DaoMaster.OpenHelper, so it opens with the master's schema version; it only
 * forwards its arguments.
 */
package com.velterio.ncov.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velterio.ncov.db.DaoMaster;

/**
 * 应用的数据库帮助类，由 MyApplication 用来打开 "velterio" 数据库
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
