package ir.galnemex.daal.screens.dashboard.dialog.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.AppCompatRadioButton;

import ir.galratix.app.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficPlanDialogTest {

    @Test
    public void checksTheCurrentPlanAndReportsTheOnePickedOnAccept() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Map<String, String> names = new HashMap<>();
        names.put("traffic", "Traffic zone");
        names.put("even_odd", "Even-odd zone");
        String[] picked = new String[1];
        TrafficPlanDialog dialog = new TrafficPlanDialog("traffic");
        dialog.setListener(plan -> picked[0] = plan);

        dialog.show(activity, names);

        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((AppCompatRadioButton) shown.findViewById(R.id.single_restriction_radio_button)).isChecked());
        shown.findViewById(R.id.multiple_restriction_radio_button).performClick();
        shown.findViewById(R.id.accept_traffic_plan).performClick();
        assertEquals("even_odd", picked[0]);
    }
}
