/*
 * Tests ConfigurationManager's load-and-save cycle against a DaalServer. RoutingApi gets its
 * DirectionService through SettingsApiInjector, and storage is the default shared preferences
 * behind PreferencesHelper. The load helper starts an asynchronous load and polls, idling
 * Robolectric's main looper, until the callback delivers a configuration. One test checks the
 * loaded value is held and read back by a second manager over the same storage. The other stops
 * the server and expects a null callback with the earlier configuration untouched.
 */
package ir.galnemex.daal.components.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.GsonBuilder;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.api.endpoints.RoutingApiFactory;
import ir.galnemex.daal.api.endpoints.SettingsApiInjector;
import ir.galnemex.daal.api.service.DirectionService;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.configuration.MainConfiguration;
import ir.galnemex.daal.server.DaalServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app configuration comes from the server, is kept, and is read back on the next start. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationManagerTest {
    /**
     * A new server per test, so the failure test can stop its own.
     */
    private DaalServer server;
    private RoutingApi api;
    private PreferencesHelper storage;

    @Before
    public void setUp() throws Exception {
        server = DaalServer.start();
        api = RoutingApiFactory.newInstance();
        // Expose-only Gson like the app's, so unannotated fields are skipped when the
        // configuration is parsed.
        SettingsApiInjector.injectService(api, new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(DirectionService.class));
        Context context = RuntimeEnvironment.getApplication();
        storage = new PreferencesHelper(new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context), context));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainConfiguration load(ConfigurationManager manager) throws InterruptedException {
        AtomicReference<MainConfiguration> result = new AtomicReference<>();
        manager.load(null, result::set);
        // Up to 1200 rounds of 50 ms, about a minute, idling the main looper so a result posted to
        // it is delivered; null is returned if nothing came.
        for (int i = 0; i < 1200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void loadedConfigurationIsKeptAndSaved() throws Exception {
        ConfigurationManager manager = new ConfigurationManager(api, storage);
        MainConfiguration loaded = load(manager);

        assertEquals(120, loaded.getEtaRefreshPeriod());
        // The manager keeps the very instance it passed to the callback.
        assertSame(loaded, manager.getConfiguration());
        // A second manager over the same storage that never loads must read the same 120 back.
        assertEquals(120, new ConfigurationManager(api, storage).getConfiguration().getEtaRefreshPeriod());
    }

    @Test
    public void failedLoadKeepsTheSavedConfiguration() throws Exception {
        ConfigurationManager manager = new ConfigurationManager(api, storage);
        // Whatever the manager holds before loading is the reference for the failed load.
        MainConfiguration before = manager.getConfiguration();
        // The server is stopped before the load so the request fails.
        server.stop();

        AtomicReference<Boolean> called = new AtomicReference<>(false);
        // called becomes true only if the callback gets null; a non-null configuration sets it
        // false, the wait runs out and the assertion fails.
        manager.load(null, c -> called.set(c == null));
        for (int i = 0; i < 1200 && !called.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, called.get());
        // The same instance, not an equal copy: a failed load replaces nothing.
        assertSame(before, manager.getConfiguration());
    }
}
