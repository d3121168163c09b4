package com.zalbenix.ezf.db;

import java.util.Map;

/**
 * Session holding the search history DAO.
 */
public class SearchHistoryDaoSession extends org.a.a.c_2 {

    private final org.a.a.f.a_2 daoConfig;

    private final SearchHistoryDao searchHistoryDao;

    public SearchHistoryDaoSession(org.a.a.d.a_2 db, org.a.a.e.d_2 identityScopeType, Map<Class<? extends org.a.a.a_2<?, ?>>,
            org.a.a.f.a_2> daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map has no entry for SearchHistoryDao.
        daoConfig = daoConfigMap.get(SearchHistoryDao.class).a();
        daoConfig.a(identityScopeType);

        // Built after the identity scope type is applied to daoConfig, so the DAO is created from
        // the finished config.
        searchHistoryDao = new SearchHistoryDao(daoConfig, this);

        a(SearchHistory.class, searchHistoryDao);
    }
    
    public void clearIdentityScope() {
        daoConfig.c();
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
