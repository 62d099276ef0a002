package ir.galnemex.daal.start;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ir.galratix.app.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: on the dashboard, a name typed into the search bar and sent with the keyboard's search key
 * is asked from the server stand-in (geo/place) and its places are shown as result rows; a picked
 * row's place, confirmed with the specify step's go control, is the dashboard's selected place.
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class, instrumentedPackages = "ir.galnemex.daal.start.search")
public class SearchPlaceTest {

    @Test
    public void aSearchedNameShowsTheMatchingPlacesAsRows() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        EditText input = findEditText(top.getWindow().getDecorView());

        input.requestFocus();
        input.setText("رستوران");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String screen = "";
        for (int i = 0; i < 50 && !screen.contains("رستوران شاندیز"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            screen = Host.describe(top);
        }

        assertTrue(screen, screen.contains("رستوران نایب"));
        assertTrue(screen, screen.contains("رستوران شاندیز"));
    }

    @Test
    public void aPickedPlaceIsConfirmedWithItsGoControlAndShowsTheRouteCard() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();

        User.searchAndPick(top, "رستوران", "رستوران نایب");
        // The specify step's go control; that its window shows is layout work of its own.
        User.tap(User.findLabel(top.findViewById(R.id.specify_info_window), top.getString(R.string.ok)));
        User.waitFor(500);

        assertNotNull(Host.describe(top), User.findText(top.getWindow().getDecorView(), "برو به آنجا"));
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
