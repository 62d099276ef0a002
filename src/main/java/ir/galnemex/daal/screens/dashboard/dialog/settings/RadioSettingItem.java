/*
 * Holds one radio row's title, key and subtitle for data binding. The radio icon is an observable
 * drawable id that setSelected switches between the selected and idle images.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import ir.galratix.app.R;

public class RadioSettingItem {

    /**
     * ObservableInt, so a bound row redraws its icon when selection changes without the adapter
     * rebuilding items.
     */
    private android.databinding.ObservableInt radioIcon = new android.databinding.ObservableInt();

    private android.databinding.ObservableField<String> subtitle = new android.databinding.ObservableField<>();

    /**
     * Title and key are fixed at construction; the key identifies the row when selection is
     * matched.
     */
    private String title;

    private String key;

    public RadioSettingItem(String title, String subtitle, String key, boolean isSelected) {
        this.title = title;
        this.key = key;
        this.subtitle.set(subtitle);

        radioIcon.set(isSelected ? R.drawable.radio_btn_selected : R.drawable.radio_btn_idle);
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean checked) {
        if (checked) {
            radioIcon.set(R.drawable.radio_btn_selected);
        } else {
            radioIcon.set(R.drawable.radio_btn_idle);
        }
    }

    public android.databinding.ObservableInt getRadioIcon() {
        return radioIcon;
    }

    public android.databinding.ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public String getKey() {
        return key;
    }
}
