/*
 * Holds one SearchHistoryDao built from a private copy of the master's DAO config, so this
 * session's identity scope, the cache of loaded entities by key, is not shared; clearIdentityScope
 * empties it.
 */
package com.zalbenix.ezf.db;

import java.util.Map;

/**
 * Session holding the search history DAO.
 */
public class SearchHistoryDaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig daoConfig;

    private final SearchHistoryDao searchHistoryDao;

    public SearchHistoryDaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType identityScopeType, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // get returns null when the master never registered this DAO class.
        daoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        daoConfig.initIdentityScope(identityScopeType);

        searchHistoryDao = new SearchHistoryDao(daoConfig, this);

        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    public void clearIdentityScope() {
        daoConfig.clearIdentityScope();
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
