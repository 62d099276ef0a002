/*
 * Starts a local DaalServer and points the daal.server.url system property at it. It then creates
 * a real MapView and waits for its map. A DaalMapController subclass records every polyline and
 * bubble tip it adds. Retrofit is pointed at the server and injected into a
 * ConfigurationApiService for the presenter. The test attaches DrivingRestrictionPresenter and
 * moves the camera across zoom levels, counting the shapes added.
 */
package ir.galnemex.daal.screens.dashboard.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.ObservableInt;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapView;
import ir.galratix.map.annotations.BubbleTip;
import ir.galratix.map.annotations.Polyline;
import ir.galratix.map.camera.CameraUpdateFactory;
import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.api.endpoints.ConfigurationApiServiceInjector;
import ir.galnemex.daal.api.service.ResourceService;
import ir.galnemex.daal.components.restriction.DrivingRestrictionPresenter;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.server.DaalServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The zones in LBS/static/dr.json are loaded from the server stand-in and drawn on the map as
 * outlines with name bubbles, only within zoom 9.5 to 14.5. The extra instrumented package gives
 * this class a sandbox of its own, so AuthHelper reads the stand-in's URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ir.galnemex.daal.components.restriction")
public class DrivingRestrictionZonesTest {
    /**
     * The lines and tips lists only grow: they record additions and never see removals.
     */
    private DaalServer server;
    private String previousUrl;
    private final List<Polyline> lines = new ArrayList<>();
    private final List<BubbleTip> tips = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = DaalServer.start();
        // The previous value is saved so tearDown can restore it. That stops the local URL leaking
        // into later tests.
        previousUrl = System.getProperty("daal.server.url");
        System.setProperty("daal.server.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        // A property that was absent before is cleared, not set to null, since System.setProperty
        // rejects a null value.
        if (previousUrl == null) System.clearProperty("daal.server.url");
        else System.setProperty("daal.server.url", previousUrl);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void zonesFromTheServerAreDrawnInZoomRange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ir.galratix.map.Config.initialize(context, "client", "key");
        MapView mapView = new MapView(context);
        mapView.onCreate(null);
        DaalMap[] map = new DaalMap[1];
        // The map arrives in a callback through the main looper. Idling straight after ensures
        // map[0] is set before the controller is built on it.
        mapView.getMapAsync(m -> map[0] = m);
        idle();
        DaalMapController controller = new DaalMapController(map[0], context, new ObservableInt(0), null) {
            @Override
            public Polyline addPolyline(String encodedPath, int color, int width) {
                Polyline line = super.addPolyline(encodedPath, color, width);
                lines.add(line);
                return line;
            }

            @Override
            public BubbleTip addBubbleTip(LatLng location, String text, float textSize, int fill, int stroke, boolean icons) {
                BubbleTip tip = super.addBubbleTip(location, text, textSize, fill, stroke, icons);
                tips.add(tip);
                return tip;
            }
        };
        ConfigurationApiService loader = new ConfigurationApiService(null);
        // The Gson converter only reads fields marked @Expose, so the response is parsed the same
        // way as the model classes expect.
        ConfigurationApiServiceInjector.setRetrofitApi(loader, new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(ResourceService.class));

        DrivingRestrictionPresenter presenter = new DrivingRestrictionPresenter(loader, context);
        presenter.attach(controller);
        // Zoom 12 lies inside the drawing range, so loading the zones should draw them.
        map[0].moveCamera(CameraUpdateFactory.newZoomTo(12));
        // Polls at most 1200 times 50 ms, about 60 seconds. It stops at the first recorded line
        // and idles on every pass, so main-looper callbacks run.
        for (int i = 0; i < 1200 && lines.isEmpty(); i++) {
            Thread.sleep(50);
            idle(); // Retrofit answers on the main looper
        }

        // Two zones give two outlines and two name bubbles.
        assertEquals(2, lines.size());
        assertEquals(2, tips.size());

        map[0].moveCamera(CameraUpdateFactory.newZoomTo(16));
        // Zoom 16 is outside the range, so nothing new is added and the count stays at 2.
        assertEquals(2, lines.size());
        map[0].moveCamera(CameraUpdateFactory.newZoomTo(11));
        // Returning to zoom 11 draws both zones again with new polylines. The recorded count
        // therefore rises from 2 to 4.
        assertEquals(4, lines.size());
    }
}
