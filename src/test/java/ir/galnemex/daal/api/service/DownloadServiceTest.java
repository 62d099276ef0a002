/*
 * Runs DownloadService through the Download call adapter against a JDK HttpServer on a loopback
 * port. The server serves a fixed 20000-byte body at /voice.zip and, with no matching context,
 * answers 404 for other paths. The download helper sets a progress listener and a target file,
 * enqueues the call, then polls while draining Robolectric's main looper until a callback fills
 * outcome. Tests then check which Call the callback got, the status, the bytes on disk and the
 * last progress values.
 */
package ir.galnemex.daal.api.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.samizerouta.retrofit2.adapter.download.Download;
import com.github.samizerouta.retrofit2.adapter.download.DownloadCallAdapterFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * DownloadService as FileUploadService uses it: the body goes into the file with progress, and the
 * callback gets the Download back as its Call.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * A fresh directory per test, deleted afterwards, so a file left by one test cannot make
     * another pass.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled in setUp with (byte) i, a pattern that repeats every 256 bytes (index 300 holds 44),
     * so a truncated or reordered write fails the array comparison.
     */
    private final byte[] voice = new byte[20000];
    private HttpServer server;
    private DownloadService service;
    /**
     * Slot 0 gets the Call given to the callback, slot 1 the status code or the Throwable; slot 0
     * becoming non-null ends the helper's wait.
     */
    private final Object[] outcome = new Object[2];
    /**
     * Last totals the progress listener saw; after a whole download both equal 20000.
     */
    private long lastTotal;
    private long lastLength;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < voice.length; i++) voice[i] = (byte) i;
        // Port 0 lets the system choose a free port, read back from getAddress when the base URL
        // is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/voice.zip", exchange -> {
            // Declares the exact length, matching the bytes written just below.
            exchange.sendResponseHeaders(200, voice.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(voice);
            }
        });
        server.start();
        // The Download adapter factory is what lets downloadFile return a Download with progress
        // and to; Retrofit has no built-in adapter for that type.
        service = new Retrofit.Builder()
                .baseUrl("http://localhost:" + server.getAddress().getPort() + "/")
                .addCallAdapterFactory(DownloadCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    @After
    public void tearDown() {
        // Delay 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    private Download download(String path, File file) throws InterruptedException {
        Download download = service.downloadFile(path)
                .progress((call, chunk, total, length) -> {
                    lastTotal = total;
                    lastLength = length;
                })
                .to(file);
        download.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                outcome[0] = call;
                outcome[1] = response.code();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                outcome[0] = call;
                outcome[1] = t;
            }
        });
        // Up to 6000 rounds of 10 ms, about a minute: the sleep gives the network work time and
        // idle delivers callbacks posted to the main looper.
        for (int i = 0; i < 6000 && outcome[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return download;
    }

    @Test
    public void theBodyGoesIntoTheFileWithProgress() throws Exception {
        File file = new File(folder.getRoot(), "voice.zip");
        Download download = download("voice.zip", file);
        // The callback must receive the Download object itself as its Call.
        assertSame(download, outcome[0]);
        assertEquals(200, outcome[1]);
        assertArrayEquals(voice, Files.readAllBytes(file.toPath()));
        assertEquals(voice.length, lastTotal);
        assertEquals(voice.length, lastLength);
    }

    @Test
    public void anUnsuccessfulResponseWritesNoFile() throws Exception {
        File file = new File(folder.getRoot(), "missing.zip");
        download("missing.zip", file);
        assertEquals(404, outcome[1]);
        // An error status must leave no file at all, not even an empty one.
        assertFalse(file.exists());
    }
}
