/*
 * Adds seven columns to IdEntityDao's key handling. One order is kept in three places: Properties
 * ordinals 1 to 7, bind indices 2 to 8, and cursor offsets offset + 1 to offset + 7. A column that
 * is added or moved must change all three, and createTable, together.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "LOCATION_ENTITY". */
public class LocationEntityDao extends IdEntityDao<LocationEntity> {

    public static final String TABLENAME = "LOCATION_ENTITY";

    /** Properties of entity LocationEntity: the columns, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property District = new Property(1, String.class, "district", false, "DISTRICT");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property Province = new Property(3, String.class, "province", false, "PROVINCE");
        public final static Property Contry = new Property(4, String.class, "contry", false, "CONTRY");
        public final static Property Latitude = new Property(5, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, String.class, "longitude", false, "LONGITUDE");
        /**
         * Declared boolean but stored as an INTEGER, 1 or 0.
         */
        public final static Property InChina = new Property(7, boolean.class, "inChina", false, "IN_CHINA");
    }

    public LocationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The leading comma joins these definitions after the "_id" key that IdEntityDao writes;
        // only IN_CHINA is NOT NULL, matching the one primitive field.
        createTable(db, ifNotExists, TABLENAME, " ," +
                "\"DISTRICT\" TEXT ," +
                "\"CITY\" TEXT ," +
                "\"PROVINCE\" TEXT ," +
                "\"CONTRY\" TEXT ," +
                "\"LATITUDE\" TEXT ," +
                "\"LONGITUDE\" TEXT ," +
                "\"IN_CHINA\" INTEGER NOT NULL");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationEntity entity) {
        // super clears all bindings and binds the key to index 1, so it must run first, and this
        // method starts at index 2.
        super.bindValues(stmt, entity);
        String district = entity.getDistrict();
        // A null string is skipped, which leaves the parameter NULL after the clear in super, so
        // null fields are stored as SQL NULL.
        if (district != null) {
            stmt.bindString(2, district);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
        String contry = entity.getContry();
        if (contry != null) {
            stmt.bindString(5, contry);
        }
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(6, latitude);
        }
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(7, longitude);
        }
        // Always bound, so the NOT NULL column is filled: true becomes 1, false 0.
        stmt.bindLong(8, entity.getInChina() ? 1L : 0L);
    }

    @Override
    protected LocationEntity newEntity() {
        return new LocationEntity();
    }

    @Override
    public void readEntity(Cursor cursor, LocationEntity entity, int offset) {
        // super reads the key at offset, so these columns start at offset + 1: with offset 0,
        // district comes from column 1 and inChina from column 7.
        super.readEntity(cursor, entity, offset);
        // Each text column is tested for NULL before getString, so a NULL column reads back as a
        // null field.
        entity.setDistrict(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero value reads as true; the column is NOT NULL, so no null check is made.
        entity.setInChina(cursor.getShort(offset + 7) != 0);
    }
}
