package ir.galnemex.daal.screens.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import android.app.Activity;

import ir.galnemex.daal.components.configuration.PoiManager;
import ir.galnemex.daal.start.HostRunner;
import ir.galnemex.daal.start.User;
import ir.galnemex.daal.testing.InjectingTestApplication;
import ir.galratix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * J17: places around me lists every POI type the POI manager knows; on the dashboard, a type
 * picked there lists its places near the device.
 */
@RunWith(HostRunner.class)
@Config(application = InjectingTestApplication.class)
public class PoiDialogFragmentTest {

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
        InjectingTestApplication.register(PoiDialogFragment.class,
                dialog -> PoiDialogInjector.injectPoiRepository(dialog, poiManager));
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        PoiDialogFragment dialog = PoiDialogFragment.showDialog(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        ListView list = dialog.getView().findViewById(R.id.poi_list_view);
        assertEquals(poiManager.getPoiTypes().size(), list.getAdapter().getCount());
    }

    @Test
    @Config(application = ir.galnemex.daal.DaalApplication.class)
    public void aPlaceTypePickedAroundMeListsItsPlaces() throws Exception {
        ir.galnemex.daal.start.Host.prepareDevice(true);
        Activity top = ir.galnemex.daal.start.Host.launch();

        User.openMenuRow(top, top.getString(R.string.around_me));
        PoiDialogFragment dialog = (PoiDialogFragment) ((android.support.v4.app.FragmentActivity) top)
                .getSupportFragmentManager().findFragmentByTag("ir.galnemex.daal.screens.poi.DialogFragment");
        User.tap(User.findText(dialog.getView(), "رستوران"));

        assertNotNull(ir.galnemex.daal.start.Host.describe(top), User.waitForText(top.getWindow().getDecorView(), "رستوران نایب"));
    }
}
