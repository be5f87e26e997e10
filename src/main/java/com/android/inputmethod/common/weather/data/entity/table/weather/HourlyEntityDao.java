/*
 * greenDAO access object for the HOURLY_ENTITY table, which maps only the _id key. It passes its
 * table name to the static createTable and dropTable helpers it inherits from IdEntityDao. It
 * supplies a new, empty HourlyEntity through newEntity.
 */
package com.android.inputmethod.common.weather.data.entity.table.weather;

import com.android.inputmethod.common.weather.data.entity.table.DaoSession;
import com.android.inputmethod.common.weather.data.entity.table.IdEntityDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HOURLY_ENTITY". */
public class HourlyEntityDao extends IdEntityDao<HourlyEntity> {

    /**
     * createTable and dropTable both pass this name on, so they always act on the same table.
     */
    public static final String TABLENAME = "HOURLY_ENTITY";

    /** Properties of entity HourlyEntity: the columns, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * greenDAO Property arguments: ordinal 0, Java type Long, property name id, primary key
         * flag true, and SQL column _id; queries name the column through Properties.Id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public HourlyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected HourlyEntity newEntity() {
        return new HourlyEntity();
    }
}
