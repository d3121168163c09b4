/*
 * Plain entity for one search-history row: a nullable Long id that the DAO fills after insert, the
 * keyword text, and the time of the search, which the DAO stores as epoch milliseconds.
 */
package com.zalbenix.ezf.db;

import java.util.Date;

/** 
 * Entity mapped to table "SEARCH_HISTORY".
 */
public class SearchHistory {

    private Long id;
    private String keyWord;
    private Date date;

    public SearchHistory(Long id, String keyWord, Date date) {
        this.id = id;
        this.keyWord = keyWord;
        this.date = date;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
