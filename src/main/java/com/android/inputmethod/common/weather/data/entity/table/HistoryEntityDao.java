/*
 * Maps HISTORY_ENTITY rows, which hold only the autoincrement "_id" key. Binding, reading and key
 * handling come from IdEntityDao; this class supplies the table name, the empty extra-column list
 * and the entity factory.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HISTORY_ENTITY". */
public class HistoryEntityDao extends IdEntityDao<HistoryEntity> {

    public static final String TABLENAME = "HISTORY_ENTITY";

    /** Properties of entity HistoryEntity: the columns, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public HistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty column string gives a table with the "_id" primary key alone.
        createTable(db, ifNotExists, TABLENAME, "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected HistoryEntity newEntity() {
        // IdEntityDao.readEntity fills this fresh instance from the cursor.
        return new HistoryEntity();
    }
}
