/*
 * Subclasses supply newEntity and, optionally, more columns. Their bindValues and readEntity call
 * super first, so bind index 1 and cursor column offset stay the key, and their own columns follow
 * from index 2 and offset + 1. The SQLiteStatement overload of bindValues is routed into the
 * DatabaseStatement one, so a single override covers both paths.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAO part that the weather tables share: the "_id" key in column 0 (bound, read and set after an
 * insert), and the table's create and drop statements. Tables with more columns bind and read them after it.
 */
public abstract class IdEntityDao<T extends IdEntity> extends AbstractDao<T, Long> {

    protected IdEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table with its key and the given column definitions (each starting with a comma). */
    protected static void createTable(Database db, boolean ifNotExists, String tableName, String columns) {
        // With ifNotExists the statement reads CREATE TABLE IF NOT EXISTS "NAME", so creating the
        // table again does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + tableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT" + columns + ");");
    }

    protected static void dropTable(Database db, boolean ifExists, String tableName) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + tableName + "\"");
    }

    protected abstract T newEntity();

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        // Cleared first, so a value bound for an earlier entity on a reused statement cannot carry
        // over.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite's AUTOINCREMENT picks the
        // key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        // Writes the new row id into the entity, so hasKey is true afterwards and later updates
        // address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(T entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
