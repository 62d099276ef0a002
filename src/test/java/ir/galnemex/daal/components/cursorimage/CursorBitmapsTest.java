package ir.galnemex.daal.components.cursorimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.api.endpoints.ConfigurationApiServiceInjector;
import ir.galnemex.daal.api.service.ResourceService;
import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.configuration.CursorManager;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.testing.AppServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** cursor.json and the two cursor images come from the server stand-in; bundled art until then. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own with real background loopers (Picasso's), where AuthHelper first loads after daal.server.url is set
@Config(instrumentedPackages = "ir.galnemex.daal.testing")
public class CursorBitmapsTest {
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void cursorImagesAreLoadedFromTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationApiService api = new ConfigurationApiService(new DeviceKeys(new PreferencesHelper(new PreferencesStore(
                PreferenceManager.getDefaultSharedPreferences(context), context)), new OneSignalManager(), context));
        ConfigurationApiServiceInjector.setRetrofitApi(api, ApiClientFactory.createRetrofit(context).create(ResourceService.class));
        CursorManager cursors = new CursorManager(api);
        CursorBitmaps bitmaps = new CursorBitmaps(context, cursors);
        // Until both served images are in (each getter decodes a new fallback while its image is missing).
        java.lang.reflect.Field navigation = CursorBitmaps.class.getDeclaredField("navigationBitmap");
        navigation.setAccessible(true);
        for (int i = 0; i < 3000 && (bitmaps.getNormalBitmap().getWidth() != 32 || navigation.get(bitmaps) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Picasso hands results over in delayed batches
        }
        assertEquals(server.url() + "LBS/static/cursors", cursors.getCurrentCursor().getBaseAddress());
        // The bundled art is 48 px; the served 32 px images are sized to 32 dp (normal) and 48 dp (navigation).
        assertEquals(32, bitmaps.getNormalBitmap().getWidth());
        assertSame(navigation.get(bitmaps), bitmaps.getNavigationBitmap());
        assertEquals(48, bitmaps.getNavigationBitmap().getWidth());
    }
}
