package com.zalbenix.ezf.db;

import com.zalbenix.ezf.constant.App;

import java.util.List;

import org.a.a.g.j;
import org.a.a.g.k;

/**
 * 说明：历史请求repository
 */
public class SearchHistoryRepository {

    private SearchHistoryDao dao;
    private j<SearchHistoryDao> queryBuilder;

    /**
     * The DAO comes from the application-wide session, so App must have set that session up before
     * any repository is constructed.
     */
    public SearchHistoryRepository() {
        dao = App.getInstance().getDaoSession().getSearchHistoryDao();
    }

    public long insert(SearchHistory history){
        return dao.e(history);
    }

    public void delete(SearchHistory history){
        dao.i(history);
    }

    public void clearAll(){
        dao.l();
    }

    public SearchHistory getById(long key){
        return (SearchHistory) dao.c(key);
    }

    public void update(SearchHistory history){
        dao.l(history);
    }

    public SearchHistory findByKeyWord(String keyWord) {
        k<SearchHistory> qb = dao.m();
        qb.a(SearchHistoryDao.Properties.keyWordProperty.a((Object) keyWord));
        // Returns the first match, or null when none exists. KEY_WORD has no unique constraint, so
        // several rows can share a keyword.
        return qb.g() != null && qb.g().size() > 0 ? qb.g().get(0) : null;
    }

    public List<SearchHistory> getRecentHistory() {
        k<SearchHistory> qb = dao.m();
        qb.b(SearchHistoryDao.Properties.dateProperty);
        qb.a(20);
        return qb.g();
    }

    public String getLatestKeyWord(){
        k<SearchHistory> qb = dao.m();
        qb.b(SearchHistoryDao.Properties.dateProperty);
        // Returns an empty string instead of null when there is no history.
        return qb.g() != null && qb.g().size() > 0 ? qb.g().get(0).getKeyWord() : "";
    }

    public List<SearchHistory> getAllHistory() {
        k<SearchHistory> qb = dao.m();
        // Same query as getRecentHistory but without the 20 argument.
        qb.b(SearchHistoryDao.Properties.dateProperty);
        return qb.g();
    }
}
