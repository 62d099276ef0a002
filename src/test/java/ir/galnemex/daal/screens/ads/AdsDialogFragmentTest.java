package ir.galnemex.daal.screens.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import ir.galnemex.daal.DaalApplication;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.views.settings.GooglePlayServicesPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Shows a takeover's brand page through the real graph: the brand is loaded from the server
 * stand-in by its uid and its name and phone are shown. The extra instrumented package gives this
 * class its own sandbox, in which AuthHelper.BASE_URL is read after the URL is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DaalApplication.class, instrumentedPackages = "ir.galnemex.daal.server.ads")
public class AdsDialogFragmentTest {
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DaalServer.start();
        System.setProperty("daal.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("daal.server.url");
    }

    @Test
    public void brandPageShowsTheBrandLoadedByItsUid() throws Exception {
        GooglePlayServicesPage host = Robolectric.buildActivity(GooglePlayServicesPage.class).setup().get();
        Takeover takeover = new Gson().fromJson("{\"uid\":\"t1\",\"brand\":{\"uid\":\"brand-1\"}}", Takeover.class);

        AdsDialogFragment.show(host, takeover);
        View root = null;
        AdsDialogFragmentViewModel model = null;
        for (int i = 0; i < 100 && (model == null || model.brand.get().getName() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AdsDialogFragment f = (AdsDialogFragment) host.getSupportFragmentManager()
                    .findFragmentByTag("ir.galnemex.daal.screens.ads.AdsDialogFragment");
            if (f != null && f.getView() != null) {
                model = ViewModelProviders.of(f).get(AdsDialogFragmentViewModel.class);
                root = f.getView();
            }
            Thread.sleep(50);
        }

        assertEquals("02100000000", model.brand.get().getPhone());
        assertTrue(shows(root, "دال"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
