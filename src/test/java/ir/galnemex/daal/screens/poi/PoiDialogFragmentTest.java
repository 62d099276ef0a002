/*
 * Shows PoiDialogFragment from a host activity. InjectingTestApplication supplies a PoiManager
 * through PoiDialogInjector when the dialog is injected. The test then checks that the list has
 * one row per POI type.
 */
package ir.galnemex.daal.screens.poi;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import ir.galnemex.daal.components.configuration.PoiManager;
import ir.galnemex.daal.testing.InjectingTestApplication;
import ir.galratix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Places around me lists every POI type the POI manager knows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingTestApplication.class)
public class PoiDialogFragmentTest {

    /**
     * The host implements PoiDialogListener. Its callbacks do nothing, since the test only counts
     * rows.
     */
    public static class Host extends FragmentActivity implements PoiDialogFragment.PoiDialogListener {
        @Override
        public void onPoiSelected(String poiType) {
        }

        @Override
        public void onDismiss() {
        }
    }

    @Test
    public void listsThePoiTypes() {
        PoiManager poiManager = new PoiManager(null);
        // The registration must come before the dialog is shown, so the PoiManager is in place
        // when the dialog is injected.
        InjectingTestApplication.register(PoiDialogFragment.class,
                dialog -> PoiDialogInjector.injectPoiRepository(dialog, poiManager));
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        PoiDialogFragment dialog = PoiDialogFragment.showDialog(host.getSupportFragmentManager());
        // Idling lets the dialog's transaction commit and its view be created before getView is
        // read.
        ShadowLooper.idleMainLooper();

        ListView list = dialog.getView().findViewById(R.id.poi_list_view);
        // The expected count comes from the same PoiManager, so the test doesn't depend on how
        // many types it holds.
        assertEquals(poiManager.getPoiTypes().size(), list.getAdapter().getCount());
    }
}
