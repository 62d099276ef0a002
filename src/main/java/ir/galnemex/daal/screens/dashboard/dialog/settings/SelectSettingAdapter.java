/*
 * Lists the strings of an array resource as radio options for one integer setting and marks the
 * option whose index equals the stored value. Tapping a row deselects the others, selects it and
 * logs the position. 200 ms later it stores the position as the new value and dismisses the
 * dialog.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.databinding.SettingsIconItemBindingBase;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.RadioOption;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("HardCodedStringLiteral")
public class SelectSettingAdapter extends BaseAdapter {

    private List<RadioOption> options = new ArrayList<>();
    private Activity activity;
    private SettingsStore settingsPreferences;
    private Dialog dialog;
    /**
     * Preference key used to read the current value, write the chosen index and tag the analytics
     * event.
     */
    private String key;
    private AnalyticsTracker analytics;

    SelectSettingAdapter(String key, int optionsResourceId, Activity activity, Dialog dialog,
                         SettingsStore settingsPreferences, AnalyticsTracker analytics) {
        this.key = key;
        this.activity = activity;
        this.dialog = dialog;
        this.settingsPreferences = settingsPreferences;
        this.analytics = analytics;

        loadOptions(optionsResourceId);
    }

    private void loadOptions(int optionsResourceId) {
        // The stored value is an index into the array: a stored 2 selects the third string, and a
        // value outside 0 to length-1 selects none.
        int currentValue = settingsPreferences.getSetting(key).get();
        String[] optionsTexts = activity.getResources().getStringArray(optionsResourceId);

        for (int i = 0; i < optionsTexts.length; i++) {
            options.add(new RadioOption(
                    optionsTexts[i], currentValue == i
            ));
        }
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        return options.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SettingsIconItemBindingBase binding;
        if (convertView == null) {
            binding =
                    DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.select_setting_item, parent, false);
            convertView = binding.getRoot();
        } else {
            // Reused views already have a binding attached from inflation, which getBinding
            // returns.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setSettingsItem(options.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every selected option before marking the tapped one, so at most one radio
                // shows as selected.
                for (RadioOption option : options) {
                    if (option.isSelected()) {
                        option.setSelected(false);
                    }
                }
                options.get(position).setSelected(true);
                analytics.logFirebaseEventWithString(key, "setting_value", String.valueOf(position));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The stored value is the row position, matching how loadOptions compares
                        // indices, so a reopened dialog shows this choice selected.
                        settingsPreferences.setSetting(key, position);
                        DialogHelper.dismissDialog(dialog);
                    }
                }, 200);
            }
        });
        return convertView;
    }
}
