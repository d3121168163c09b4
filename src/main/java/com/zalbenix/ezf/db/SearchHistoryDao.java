/*
 * Maps SearchHistory objects to rows of the SEARCH_HISTORY table for greenDAO, with column 0 _id
 * holding the Long key, column 1 KEY_WORD the text and column 2 DATE the time in epoch
 * milliseconds. createTable and dropTable issue the DDL, bindValues copies an entity into a
 * prepared insert or update statement, and readEntity and readEntityInto copy a cursor row back.
 * The Object-typed overrides at the end are what the greenDAO base class calls, and each casts and
 * forwards to the typed method. The column order in the CREATE statement, the bind indexes and the
 * cursor offsets must stay in step.
 */
package com.zalbenix.ezf.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SEARCH_HISTORY".
*/
public class SearchHistoryDao extends org.greenrobot.greendao.AbstractDao {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets and the fourth marks id
         * as the primary key; _id is an INTEGER PRIMARY KEY, so SQLite assigns a row id when none
         * is bound.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property keyWordProperty = new Property(1, String.class, "keyWord", false, "KEY_WORD");
        public final static Property dateProperty = new Property(2, Date.class, "date", false, "DATE");
    }


    public SearchHistoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(org.greenrobot.greendao.internal.DaoConfig config, SearchHistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists throws instead of being
        // skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY_WORD\" TEXT," + // 1: keyWord
                "\"DATE\" INTEGER);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SearchHistory entity) {
        // Statements are reused between entities, so clearing first stops a field that is null now
        // from keeping the previous entity's value; an unbound parameter is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(2, keyWord);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // A date becomes its millisecond count, e.g. a Date 1000 ms after the epoch is stored
            // as 1000, and the read methods rebuild it with new Date(long).
            stmt.bindLong(3, date.getTime());
        }
    }

    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(2, keyWord);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 0 the id is
        // column 0, keyWord column 1 and date column 2; a NULL column becomes a null field.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyWord
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // date
        );
        return entity;
    }
     
    public void readEntityInto(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
     }
    
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later update or delete finds the
        // row by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public boolean hasKey(SearchHistory entity) {
        return entity.getId() != null;
    }

    // Library callbacks delegating to the typed methods above.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((SearchHistory) entity, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntityInto(cursor, (SearchHistory) entity, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SearchHistory) entity);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (SearchHistory) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasKey((SearchHistory) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((SearchHistory) entity);
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
