/*
 * Builds the greenDAO schema at version 1 for six entity tables. Static helpers create or drop
 * every table through its DAO. OpenHelper creates the tables when a database file is first made,
 * and DevOpenHelper rebuilds them on a version change. A DaoMaster registers the six DAO classes
 * against one database, and each newSession call passes that shared config map to a fresh
 * DaoSession.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.inputmethod.common.weather.data.entity.table.weather.AlarmEntityDao;
import com.android.inputmethod.common.weather.data.entity.table.weather.DailyEntityDao;
import com.android.inputmethod.common.weather.data.entity.table.weather.HourlyEntityDao;
import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Used by both the open helpers and the superclass. Raising it sends an existing database
     * through onUpgrade on its next open, which in DevOpenHelper wipes all six tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE fails if its table already exists, so pass true when
        // the schema may already be partly there.
        HistoryEntityDao.createTable(db, ifNotExists);
        LocationEntityDao.createTable(db, ifNotExists);
        AlarmEntityDao.createTable(db, ifNotExists);
        DailyEntityDao.createTable(db, ifNotExists);
        HourlyEntityDao.createTable(db, ifNotExists);
        WeatherEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite throws for
        // a table that was never created.
        HistoryEntityDao.dropTable(db, ifExists);
        LocationEntityDao.dropTable(db, ifExists);
        AlarmEntityDao.dropTable(db, ifExists);
        DailyEntityDao.dropTable(db, ifExists);
        HourlyEntityDao.dropTable(db, ifExists);
        WeatherEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Supplies onCreate only; what happens on a version upgrade is left to subclasses such as
     * DevOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a brand-new database file, so no table exists yet and the plain CREATE
            // form is enough.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // No rows are migrated: every row in all six tables is lost, whatever oldVersion and
            // newVersion are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface so both constructors share
        // one setup path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here gets a DaoConfig in daoConfigMap. DaoSession looks up all six
        // by class, so a new table must be registered both here and there.
        registerDaoClass(HistoryEntityDao.class);
        registerDaoClass(LocationEntityDao.class);
        registerDaoClass(AlarmEntityDao.class);
        registerDaoClass(DailyEntityDao.class);
        registerDaoClass(HourlyEntityDao.class);
        registerDaoClass(WeatherEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one cached object per primary key for as long as the session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
