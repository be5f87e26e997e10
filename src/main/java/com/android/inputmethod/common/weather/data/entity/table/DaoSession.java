/*
 * Holds one DAO per entity table for a single database session. The constructor copies the
 * DaoConfig that DaoMaster built for each DAO and gives each copy its own identity scope of the
 * requested type. It then builds the DAO on that copy with this session as owner. Finally it
 * registers the DAO under its entity class so that generic session calls can find it. clear
 * empties those caches, and the getters return the same DAO instances for the session's whole
 * life.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import com.android.inputmethod.common.weather.data.entity.table.weather.AlarmEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.AlarmEntityDao;
import com.android.inputmethod.common.weather.data.entity.table.weather.DailyEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.DailyEntityDao;
import com.android.inputmethod.common.weather.data.entity.table.weather.HourlyEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.HourlyEntityDao;
import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one owns the identity-scope cache that its
     * DAO reads and writes.
     */
    private final DaoConfig historyEntityDaoConfig;
    private final DaoConfig locationEntityDaoConfig;
    private final DaoConfig alarmEntityDaoConfig;
    private final DaoConfig dailyEntityDaoConfig;
    private final DaoConfig hourlyEntityDaoConfig;
    private final DaoConfig weatherEntityDaoConfig;

    /**
     * Created once in the constructor and shared by every caller of the matching getter.
     */
    private final HistoryEntityDao historyEntityDao;
    private final LocationEntityDao locationEntityDao;
    private final AlarmEntityDao alarmEntityDao;
    private final DailyEntityDao dailyEntityDao;
    private final HourlyEntityDao hourlyEntityDao;
    private final WeatherEntityDao weatherEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master's config is cloned before initIdentityScope, so sessions made from one
        // DaoMaster do not share cached entities. If the master never registered the class, get
        // returns null and this line throws.
        historyEntityDaoConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyEntityDaoConfig.initIdentityScope(type);

        locationEntityDaoConfig = daoConfigMap.get(LocationEntityDao.class).clone();
        locationEntityDaoConfig.initIdentityScope(type);

        alarmEntityDaoConfig = daoConfigMap.get(AlarmEntityDao.class).clone();
        alarmEntityDaoConfig.initIdentityScope(type);

        dailyEntityDaoConfig = daoConfigMap.get(DailyEntityDao.class).clone();
        dailyEntityDaoConfig.initIdentityScope(type);

        hourlyEntityDaoConfig = daoConfigMap.get(HourlyEntityDao.class).clone();
        hourlyEntityDaoConfig.initIdentityScope(type);

        weatherEntityDaoConfig = daoConfigMap.get(WeatherEntityDao.class).clone();
        weatherEntityDaoConfig.initIdentityScope(type);

        // The configs are prepared first because each DAO takes its config's identity scope when
        // it is constructed.
        historyEntityDao = new HistoryEntityDao(historyEntityDaoConfig, this);
        locationEntityDao = new LocationEntityDao(locationEntityDaoConfig, this);
        alarmEntityDao = new AlarmEntityDao(alarmEntityDaoConfig, this);
        dailyEntityDao = new DailyEntityDao(dailyEntityDaoConfig, this);
        hourlyEntityDao = new HourlyEntityDao(hourlyEntityDaoConfig, this);
        weatherEntityDao = new WeatherEntityDao(weatherEntityDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession methods such as insert or load
        // can pick the DAO from an object's class.
        registerDao(HistoryEntity.class, historyEntityDao);
        registerDao(LocationEntity.class, locationEntityDao);
        registerDao(AlarmEntity.class, alarmEntityDao);
        registerDao(DailyEntity.class, dailyEntityDao);
        registerDao(HourlyEntity.class, hourlyEntityDao);
        registerDao(WeatherEntity.class, weatherEntityDao);
    }
    
    /**
     * Empties the cache in all six scopes, so later loads build new objects from the database
     * rows; objects already handed out stay as they are.
     */
    public void clear() {
        historyEntityDaoConfig.clearIdentityScope();
        locationEntityDaoConfig.clearIdentityScope();
        alarmEntityDaoConfig.clearIdentityScope();
        dailyEntityDaoConfig.clearIdentityScope();
        hourlyEntityDaoConfig.clearIdentityScope();
        weatherEntityDaoConfig.clearIdentityScope();
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }

    public LocationEntityDao getLocationEntityDao() {
        return locationEntityDao;
    }

    public AlarmEntityDao getAlarmEntityDao() {
        return alarmEntityDao;
    }

    public DailyEntityDao getDailyEntityDao() {
        return dailyEntityDao;
    }

    public HourlyEntityDao getHourlyEntityDao() {
        return hourlyEntityDao;
    }

    public WeatherEntityDao getWeatherEntityDao() {
        return weatherEntityDao;
    }

}
