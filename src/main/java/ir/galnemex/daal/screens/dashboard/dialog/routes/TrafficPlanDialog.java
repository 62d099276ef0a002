/*
 * Shows a dialog with three radio options for the traffic plan: no restriction ("normal"), a
 * single plan ("traffic") and both plans ("even_odd"). show must come first, because it creates
 * the dialog that every other method reads. setupPlans labels each button from a string resource
 * filled with attribute names and checks the one matching the current plan. Accept reports the
 * checked plan to the listener and closes the dialog; reject only closes it. setListener must be
 * called before accept is pressed.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.dialog.DialogHelper;

import java.util.Map;

public class TrafficPlanDialog {

    private String currentPlan;
    private Dialog dialog;
    private PlanSelectionListener listener;

    TrafficPlanDialog(String currentPlan) {
        this.currentPlan = currentPlan;
    }

    public void show(Activity activity, Map<String, String> attributes) {
        dialog = DialogHelper.createDialog(activity, R.layout.change_traffic_plan_dialog);
        setupPlans(attributes);
    }

    private void setupPlans(Map<String, String> routeAttributeNames) {
        // The "normal" button's string gets no format arguments.
        setupRadioButton(R.id.no_restriction_radio_button, R.string.restriction_no_plans, currentPlan, "normal");
        setupRadioButton(R.id.single_restriction_radio_button, R.string.restriction_specific_plan, currentPlan,
                "traffic", routeAttributeNames.get("traffic"));
        // Both names are passed as format arguments, the "even_odd" name first and then the
        // "traffic" name.
        setupRadioButton(R.id.multiple_restriction_radio_button, R.string.restriction_both_plan, currentPlan,
                "even_odd", routeAttributeNames.get("even_odd"),
                routeAttributeNames.get("traffic"));
        dialog.findViewById(R.id.accept_traffic_plan).setOnClickListener(this::onAcceptClicked);
        dialog.findViewById(R.id.reject_traffic_plan).setOnClickListener(this::onRejectClicked);
    }

    private void onAcceptClicked(View v) {
        listener.onPlanSelected(getSelectedPlan());
        dismiss();
    }

    private void onRejectClicked(View v) {
        dismiss();
    }

    /**
     * The buttons are checked in a fixed order; if none is checked the result is "unknown", which
     * RoutesViewModel's title treats like "normal".
     */
    private String getSelectedPlan() {
        if (((AppCompatRadioButton) dialog.findViewById(R.id.no_restriction_radio_button)).isChecked()) {
            return "normal";
        }
        if (((AppCompatRadioButton) dialog.findViewById(R.id.single_restriction_radio_button)).isChecked()) {
            return "traffic";
        }
        if (((AppCompatRadioButton) dialog.findViewById(R.id.multiple_restriction_radio_button)).isChecked()) {
            return "even_odd";
        }
        return "unknown";
    }

    private void setupRadioButton(int id, int resourceId, String currentPlan, String ofType, String... args) {
        AppCompatRadioButton button = (AppCompatRadioButton) dialog.findViewById(id);
        button.setText(getText(dialog.getContext().getResources(), resourceId, args));
        // Only the button whose type equals currentPlan starts checked; if currentPlan matches
        // none, no button starts checked.
        button.setChecked(ofType.equals(currentPlan));
    }

    private String getText(Resources resources, int id, String... args) {
        // The strings are passed as format arguments to the resource; a missing map entry arrives
        // as null.
        return resources.getString(id, args);
    }

    void dismiss() {
        dialog.dismiss();
    }

    interface PlanSelectionListener {
        void onPlanSelected(String planType);
    }

    void setListener(PlanSelectionListener listener) {
        this.listener = listener;
    }
}
