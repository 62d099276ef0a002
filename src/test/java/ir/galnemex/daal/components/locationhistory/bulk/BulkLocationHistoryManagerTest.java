/*
 * Drives BulkLocationHistoryManager against a DaalServer started fresh for each test, with its
 * RoutingApi pointed at the server through a Retrofit client. Fourteen fixes must stay local; the
 * fifteenth must send all fifteen in one session. The test then waits until the LogPoint table is
 * empty and checks the server's log and the local count.
 */
package ir.galnemex.daal.components.locationhistory.bulk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.GsonBuilder;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.api.endpoints.RoutingApiFactory;
import ir.galnemex.daal.api.endpoints.SettingsApiInjector;
import ir.galnemex.daal.api.service.DirectionService;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.location.LogPoint;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.server.DaalServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fixes are stored as LogPoints; from the 15th on they go to POST .../log/location in one
 * session and are deleted once the server took them.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkLocationHistoryManagerTest {
    private DaalServer server;
    private BulkLocationHistoryManager manager;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SugarContext.init(context);
        server = DaalServer.start();
        RoutingApi api = RoutingApiFactory.newInstance();
        // The DirectionService client is injected into the RoutingApi, so every call from the
        // manager goes to the local server.
        SettingsApiInjector.injectService(api, new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(DirectionService.class));
        // The ConfigurationManager uses the same API and the default shared preferences. The
        // manager receives this configuration together with a fresh LastActivity.
        ConfigurationManager config = new ConfigurationManager(api,
                new PreferencesHelper(new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context), context)));
        manager = new BulkLocationHistoryManager(api, config, new LastActivity());
    }

    @After
    public void tearDown() {
        server.stop();
        SugarContext.terminate();
    }

    /**
     * Each fix is 0.0001 degree of latitude north of the one before, about 11 m, and carries the
     * current time, so the fifteen positions are all different.
     */
    private static Location fix(int i) {
        Location location = new Location("gps");
        location.setLatitude(35.7 + i * 0.0001);
        location.setLongitude(51.38);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Adds up the points in every session the server holds, so the total doesn't depend on how the
     * upload is split into sessions.
     */
    private int uploaded() {
        int n = 0;
        for (List<?> session : server.locationLogs().values()) n += session.size();
        return n;
    }

    @Test
    public void fifteenStoredFixesAreUploadedAndDeleted() throws Exception {
        // Fourteen fixes stay below the upload point. The 500 ms pause gives an early upload time
        // to reach the server before the zero check.
        for (int i = 0; i < 14; i++) manager.addLocation(fix(i));
        Thread.sleep(500);
        assertEquals(0, uploaded());

        manager.addLocation(fix(14));
        // The loop ends once no LogPoint rows remain, that is, after the upload callback has
        // deleted them on the main looper. It gives up after about 60 s.
        for (int i = 0; i < 1200 && SugarRecord.count(LogPoint.class) > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // Retrofit answers on the main looper
        }

        assertEquals(15, uploaded());
        // Exactly one session key means that all fifteen fixes went up in a single upload.
        assertEquals(1, server.locationLogs().size());
        assertEquals(0, SugarRecord.count(LogPoint.class));
    }
}
