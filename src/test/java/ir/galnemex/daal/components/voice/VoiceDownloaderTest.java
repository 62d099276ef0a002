/*
 * Runs the voice pipeline against the app server. The configuration VoiceManager fetches the
 * offered voices, VoiceDownloader fetches the first one, and the voice VoiceManager resolves clip
 * paths from the settings. Before the download a clip resolves to a packaged android.resource URI.
 * After the download completes and the narrator is set to that voice, the same clip resolves to a
 * file under voices/woman. Each asynchronous step is awaited by waitFor, which sleeps and idles
 * the main looper until a callback has added to a list.
 */
package ir.galnemex.daal.components.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.orm.SugarContext;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.api.endpoints.ConfigurationApiServiceInjector;
import ir.galnemex.daal.api.endpoints.FileUploadService;
import ir.galnemex.daal.api.endpoints.FileUploadServiceInjector;
import ir.galnemex.daal.api.service.DownloadService;
import ir.galnemex.daal.api.service.ResourceService;
import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.testing.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/** A voice offered in voice.json is downloaded, unpacked and then played for guidance events. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, where AuthHelper first loads after daal.server.url is set
@Config(instrumentedPackages = "ir.galnemex.daal.testing")
public class VoiceDownloaderTest {
    /**
     * Shared by the class and stopped after its last test.
     */
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 3000 times at 20 ms, about a minute, and returns as soon as the list holds an
     * element. It does not fail on timeout, so a missed callback surfaces in the assertions that
     * follow.
     */
    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 3000 && list.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void chosenVoiceIsDownloadedAndItsClipsArePlayed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SugarContext.init(context);
        PreferencesHelper preferences = new PreferencesHelper(new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context), context));
        // This one Retrofit instance serves both the configuration call and the file download.
        Retrofit retrofit = ApiClientFactory.createRetrofit(context);
        ConfigurationApiService api = new ConfigurationApiService(new DeviceKeys(preferences, new OneSignalManager(), context));
        // The injector wires ResourceService into the api, whose constructor takes only the device
        // keys.
        ConfigurationApiServiceInjector.setRetrofitApi(api, retrofit.create(ResourceService.class));
        ir.galnemex.daal.components.configuration.VoiceManager config = new ir.galnemex.daal.components.configuration.VoiceManager(api);
        List<Boolean> changed = new ArrayList<>();
        // The listener only records that it ran. waitFor(changed) then blocks until the fetched
        // voice list has been applied.
        config.setListener(() -> changed.add(true));
        config.fetch();
        waitFor(changed);
        FileUploadService files = new FileUploadService();
        FileUploadServiceInjector.setUploadApi(files, retrofit.create(DownloadService.class));
        VoiceDownloader downloader = new VoiceDownloader(context, files);
        SettingsStore settings = new SettingsStore(preferences);
        VoiceManager voices = new VoiceManager(settings, config, downloader, context);

        // Before any download, TURN_LEFT resolves to a packaged resource URI. The path itself is
        // the assertion message, so a failure shows what was returned.
        String raw = voices.getVoiceFilePath("TURN_LEFT");
        assertTrue(raw, raw.startsWith("android.resource://"));

        // The first offered voice must have the key woman, which the narrator setting and the
        // expected file path use later.
        VoiceDetail woman = voices.getVoiceDetails().get(0);
        assertEquals("woman", woman.getKey());
        List<VoiceDetail> done = new ArrayList<>();
        // Only completion is recorded. A failed download leaves done empty, and the version check
        // below then fails.
        downloader.addListener(new VoiceDownloader.VoiceDownloadListener() {
            public void onDownloadStarted(VoiceDetail voiceDetail) {
            }

            public void onDownloadFailed(VoiceDetail voiceDetail) {
            }

            public void onDownloadComplete(VoiceDetail voiceDetail) {
                done.add(voiceDetail);
            }

            public void onDownloadProgress(VoiceDetail voiceDetail, float progress) {
            }
        });
        downloader.download(woman);
        waitFor(done);
        // The version is read from a fresh getVoiceDetails call, so the manager itself must see
        // the download, not just the listener.
        assertEquals(1, voices.getVoiceDetails().get(0).getDownloadedVersion());

        // Choosing the downloaded voice as narrator is what switches clip lookup from packaged
        // resources to the downloaded files.
        settings.setNarrator("woman");
        String clip = voices.getVoiceFilePath("TURN_LEFT");
        assertTrue(clip, clip.startsWith("file://") && clip.endsWith("/voices/woman/TURN_LEFT.wav"));
    }
}
