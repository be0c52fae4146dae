/*
 * Holds one greenDAO session with DAOs for UserItem and SystemMsgBean, each built from its own
 * clone of the shared config so that identity scopes belong to this session. Callers reach the
 * DAOs through the getters, and clear() empties both identity caches.
 */
package com.cyvimex.yangxi.greendao.gen;

import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.greendao.Entity.UserItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userItemDaoConfig;

    private final DaoConfig systemMsgBeanDaoConfig;

    private final UserItemDao userItemDao;

    private final SystemMsgBeanDao systemMsgBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate; if the map has no entry for the
        // DAO class, get returns null and clone throws.
        userItemDaoConfig = daoConfigMap.get(UserItemDao.class).clone();
        userItemDaoConfig.initIdentityScope(type);

        systemMsgBeanDaoConfig = daoConfigMap.get(SystemMsgBeanDao.class).clone();
        systemMsgBeanDaoConfig.initIdentityScope(type);

        userItemDao = new UserItemDao(userItemDaoConfig, this);
        systemMsgBeanDao = new SystemMsgBeanDao(systemMsgBeanDaoConfig, this);

        // Registering by entity class lets the session's generic methods find the matching DAO.
        registerDao(UserItem.class, userItemDao);
        registerDao(SystemMsgBean.class, systemMsgBeanDao);
    }
    
    /**
     * Drops only cached entities; rows in the database are untouched.
     */
    public void clear() {
        userItemDaoConfig.clearIdentityScope();
        systemMsgBeanDaoConfig.clearIdentityScope();
    }

    public UserItemDao getUserItemDao() {
        return userItemDao;
    }

    public SystemMsgBeanDao getSystemMsgBeanDao() {
        return systemMsgBeanDao;
    }

}
