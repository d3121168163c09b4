/*
 * Sets up the database that holds SEARCH_HISTORY and hands out sessions over it. openSession wraps
 * a named database in UpgradeOpenHelper, opens it writable, registers SearchHistoryDao with a new
 * master and returns a session-scoped session. BaseOpenHelper creates the table when the database
 * is new, and UpgradeOpenHelper deletes and recreates it when the stored version is lower than
 * SCHEMA_VERSION, so saved history is lost on such a change.
 */
package com.zalbenix.ezf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class SearchHistoryDaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Raising this number sends an existing database through onUpgrade on its next open, which
     * with UpgradeOpenHelper empties the table.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        SearchHistoryDao.dropTable(db, ifExists);
    }

    public static abstract class BaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public BaseOpenHelper(Context context, String name) {
            super(context, name, SearchHistoryDaoMaster.SCHEMA_VERSION);
        }

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SearchHistoryDaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false gives a plain CREATE TABLE; onCreate runs only for a database that has just
            // been created, so no table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class UpgradeOpenHelper extends BaseOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true avoids an error if the table was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link UpgradeOpenHelper}.
     */
    public static SearchHistoryDaoSession openSession(Context context, String name) {
        org.greenrobot.greendao.database.Database db = new UpgradeOpenHelper(context, name).getWritableDb();
        SearchHistoryDaoMaster daoMaster = new SearchHistoryDaoMaster(db);
        return daoMaster.newSession();
    }

    public SearchHistoryDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public SearchHistoryDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts SearchHistoryDao's config into daoConfigMap, and the session
        // constructor looks it up there, so a master without this call cannot build a session.
        registerDaoClass((Class) SearchHistoryDao.class);
    }
    
    public SearchHistoryDaoSession newSession() {
        return new SearchHistoryDaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }
    
    public SearchHistoryDaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new SearchHistoryDaoSession(db, type, daoConfigMap);
    }
}
