/*
 * Binds the three DAOs to one database handle and to their own copies of the master's table
 * configs. The constructor clones each DaoConfig from the master's map, gives the copy the
 * requested identity scope, builds the DAO on it and registers it under its entity class. As a
 * result, entity-typed calls on the session reach the right DAO, and cached entities stay private
 * to this session.
 */
package com.ixrelor.hq.dao.gen;

import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.SearchHistoryBean;
import com.ixrelor.hq.bean.SymbolInfoSimple;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class HqDaoSession extends AbstractDaoSession {

    private final DaoConfig searchHistoryBeanConfig;
    private final DaoConfig symbolInfoSimpleConfig;
    private final DaoConfig classOptionalInfoConfig;

    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SymbolInfoSimpleDao symbolInfoSimpleDao;
    private final ClassOptionalInfoDao classOptionalInfoDao;

    public HqDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes, as HqDaoMaster's
        // constructor registers them. Cloning keeps this session's identity cache apart from other
        // sessions' caches.
        searchHistoryBeanConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanConfig.initIdentityScope(type);

        symbolInfoSimpleConfig = daoConfigMap.get(SymbolInfoSimpleDao.class).clone();
        symbolInfoSimpleConfig.initIdentityScope(type);

        classOptionalInfoConfig = daoConfigMap.get(ClassOptionalInfoDao.class).clone();
        classOptionalInfoConfig.initIdentityScope(type);

        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanConfig, this);
        symbolInfoSimpleDao = new SymbolInfoSimpleDao(symbolInfoSimpleConfig, this);
        classOptionalInfoDao = new ClassOptionalInfoDao(classOptionalInfoConfig, this);

        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(SymbolInfoSimple.class, symbolInfoSimpleDao);
        registerDao(ClassOptionalInfo.class, classOptionalInfoDao);
    }
    
    /**
     * Empties the entity caches of all three DAOs, so later loads read rows from the database
     * instead of returning objects held from earlier queries.
     */
    public void clearAllIdentityScopes() {
        searchHistoryBeanConfig.clearIdentityScope();
        symbolInfoSimpleConfig.clearIdentityScope();
        classOptionalInfoConfig.clearIdentityScope();
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SymbolInfoSimpleDao getSymbolInfoSimpleDao() {
        return symbolInfoSimpleDao;
    }

    public ClassOptionalInfoDao getClassOptionalInfoDao() {
        return classOptionalInfoDao;
    }

}
