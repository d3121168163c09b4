/*
 * Wraps SearchHistoryDao for keyword history, taking the DAO from the app-wide session at
 * construction, so App.getInstance() must already hold that session. Insert, delete, update and
 * load pass straight through, and the list queries return rows newest first by DATE.
 */
package com.zalbenix.ezf.db;

import com.zalbenix.ezf.constant.App;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 说明：历史请求repository
 */
public class SearchHistoryRepository {

    private SearchHistoryDao dao;
    private Query<SearchHistoryDao> queryBuilder;

    public SearchHistoryRepository() {
        dao = App.getInstance().getDaoSession().getSearchHistoryDao();
    }

    public long insert(SearchHistory history){
        return dao.insert(history);
    }

    public void delete(SearchHistory history){
        dao.delete(history);
    }

    public void clearAll(){
        dao.deleteAll();
    }

    public SearchHistory getById(long key){
        return (SearchHistory) dao.load(key);
    }

    public void update(SearchHistory history){
        dao.update(history);
    }

    public SearchHistory findByKeyWord(String keyWord) {
        QueryBuilder<SearchHistory> qb = dao.queryBuilder();
        qb.where(SearchHistoryDao.Properties.keyWordProperty.eq((Object) keyWord));
        // Each qb.list() runs the query again, up to three times here, and with duplicate keywords
        // the row returned is whichever the database yields first, since no order is set.
        return qb.list() != null && qb.list().size() > 0 ? qb.list().get(0) : null;
    }

    public List<SearchHistory> getRecentHistory() {
        QueryBuilder<SearchHistory> qb = dao.queryBuilder();
        qb.orderDesc(SearchHistoryDao.Properties.dateProperty);
        // Caps the result at the 20 newest rows.
        qb.limit(20);
        return qb.list();
    }

    public String getLatestKeyWord(){
        QueryBuilder<SearchHistory> qb = dao.queryBuilder();
        qb.orderDesc(SearchHistoryDao.Properties.dateProperty);
        // Returns an empty string rather than null when there is no history.
        return qb.list() != null && qb.list().size() > 0 ? qb.list().get(0).getKeyWord() : "";
    }

    public List<SearchHistory> getAllHistory() {
        QueryBuilder<SearchHistory> qb = dao.queryBuilder();
        qb.orderDesc(SearchHistoryDao.Properties.dateProperty);
        return qb.list();
    }
}
