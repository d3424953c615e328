/*
 * Session over one database; the constructor hands only the database up, and no DAOs are
 * registered.
 */
package com.velterio.ncov.db;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 一次数据库会话；实体的 DAO 加入后在这里注册
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type) {
        super(db);
    }
}
