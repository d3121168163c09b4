/*
 * Creates, once per process in onCreate, the shared Volley request queue and the search history
 * database session, and exposes itself through a static instance. Screens add requests with a tag
 * and can later cancel every request carrying that tag.
 */
package com.zalbenix.ezf.constant;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalbenix.ezf.db.SearchHistoryDaoMaster;
import com.zalbenix.ezf.db.SearchHistoryDaoSession;

/**
 * The application: one Volley queue for every screen's requests and the greenDAO session of the
 * search history.
 */
public class App extends Application {

    private static App instance;

    private RequestQueue requestQueue;
    private SearchHistoryDaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run, so it must not be used before
        // Application.onCreate.
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        daoSession = SearchHistoryDaoMaster.openSession(this, "search_history.db");
    }

    public void addRequest(Request<?> request, Object tag) {
        // The tag is what cancelAll matches against, so a screen must pass the same object to both
        // calls.
        request.setTag(tag);
        requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public SearchHistoryDaoSession getDaoSession() {
        return daoSession;
    }
}
