/*
 * greenDAO master that binds a database to SCHEMA_VERSION and creates sessions; newSession without
 * arguments uses a per-session identity scope.
 */
package com.velterio.ncov.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的入口：数据库 "velterio" 的结构版本与会话。目前没有实体，所以没有表。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Shared by the master and OpenHelper, so the helper opens with the same version the master
     * expects.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type);
    }

    /**
     * 按 SCHEMA_VERSION 打开数据库
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Subclasses pass only context, name and cursor factory; the version is fixed here.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
    }
}
