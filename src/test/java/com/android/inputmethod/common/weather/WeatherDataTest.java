/*
 * Robolectric tests of the weather module's greenDAO storage and its Baidu location service. The
 * first test round-trips a fully filled location and one default row per other table through a dev
 * session on weather.db, then calls the dev open helper's upgrade directly and checks every table
 * comes back empty but writable. The second hands fixes to LocationClient.giveFix and checks, once
 * the main looper has run, what BaiduLocationService passes to its callback.
 */
package com.android.inputmethod.common.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.inputmethod.common.weather.data.entity.table.DaoMaster;
import com.android.inputmethod.common.weather.data.entity.table.DaoSession;
import com.android.inputmethod.common.weather.data.entity.table.HistoryEntity;
import com.android.inputmethod.common.weather.data.entity.table.LocationEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.AlarmEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.DailyEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.HourlyEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntity;
import com.android.inputmethod.common.weather.data.service.location.BaiduLocationService;
import com.android.inputmethod.common.weather.data.service.location.LocationService;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {

    /**
     * The insert must leave exactly one row, so each table has to start empty; detachAll drops the
     * DAO's cached entities so load has to read the row back from the database.
     */
    private static <T> void writeAndReadBack(AbstractDao<T, Long> dao, T entity) {
        long id = dao.insert(entity);
        assertEquals(1, dao.count());
        dao.detachAll();
        assertNotNull(dao.load(id));
    }

    @Test
    public void eachTableWritesAndReadsBackAndAnUpgradeRecreatesThem() {
        Context context = RuntimeEnvironment.getApplication();
        DaoSession session = DaoMaster.newDevSession(context, "weather.db");

        // The id is null so the insert assigns one and writes it back into place, which the load
        // below relies on.
        LocationEntity place = new LocationEntity(null, "Haidian", "Beijing", "Beijing", "China", "39.9", "116.3", true);
        session.getLocationEntityDao().insert(place);
        // Clears every DAO's identity scope, so the load returns a new object read from the table
        // rather than place itself.
        session.clear();
        LocationEntity read = session.getLocationEntityDao().load(place.getId());
        assertEquals("Beijing", read.getCity());
        assertEquals("116.3", read.getLongitude());
        assertTrue(read.getInChina());
        writeAndReadBack(session.getHistoryEntityDao(), new HistoryEntity());
        writeAndReadBack(session.getAlarmEntityDao(), new AlarmEntity());
        writeAndReadBack(session.getDailyEntityDao(), new DailyEntity());
        writeAndReadBack(session.getHourlyEntityDao(), new HourlyEntity());
        writeAndReadBack(session.getWeatherEntityDao(), new WeatherEntity());

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "weather.db");
        Database db = helper.getWritableDb();
        // Called straight on from version 1 to 2; the zero counts below show this upgrade drops
        // and recreates the tables, losing the rows written above, and the last round-trip shows
        // they still accept rows.
        helper.onUpgrade(db, 1, 2);
        DaoSession fresh = new DaoMaster(db).newSession();
        assertEquals(0, fresh.getLocationEntityDao().count());
        assertEquals(0, fresh.getWeatherEntityDao().count());
        writeAndReadBack(fresh.getHourlyEntityDao(), new HourlyEntity());
    }

    @Test
    public void aFixInChinaReachesTheCallbackAndAFailedFixGivesNull() {
        Context context = RuntimeEnvironment.getApplication();
        List<LocationService.Result> results = new ArrayList<>();
        BaiduLocationService service = new BaiduLocationService(context);

        service.requestLocation(context, results::add);
        BDLocation fix = new BDLocation();
        fix.a = 161;
        fix.c = 39.9;
        fix.d = 116.3;
        fix.k = 1;
        fix.j_3.d = "Beijing";
        fix.j_3.a = "China";
        LocationClient.giveFix(fix);
        // Runs what was posted to the main looper, so the callback has fired before the results
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals("Beijing", results.get(0).city);
        assertEquals("39.9", results.get(0).latitude);
        assertEquals("116.3", results.get(0).longitude);
        assertTrue(results.get(0).inChina);

        service.requestLocation(context, results::add);
        BDLocation failed = new BDLocation();
        failed.a = 62;
        LocationClient.giveFix(failed);
        shadowOf(Looper.getMainLooper()).idle();
        // The same service and list are reused; a failed fix still calls back once, with null
        // rather than skipping the call, so the list grows to two.
        assertEquals(2, results.size());
        assertNull(results.get(1));
    }
}
