/*
 * Settings list item with a fixed set of option labels picked by an externally owned observable
 * index. The labels come in later through setOptions, and the label for the current index is kept
 * in selectedOption. Until the labels arrive, selectedOption stays an empty string.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class QuickSettingItem extends SettingItem {

    private String key;
    private ObservableInt selectedIndex;
    private String[] options;
    private ObservableField<String> selectedOption = new ObservableField<>("");
    private int optionsResId;

    public QuickSettingItem(int titleResId, String key, ObservableInt selectedIndex, int optionsResId) {
        super("quick_settings", titleResId);
        this.key = key;
        this.selectedIndex = selectedIndex;
        this.optionsResId = optionsResId;
        // Each later change of the shared index updates selectedOption. It has no effect before
        // setOptions has supplied labels.
        getSelectedIndex().addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable observable, int propertyId) {
                selectOption(((ObservableInt) observable).get());
            }
        });
    }

    public String getPreferenceKey() { return this.key; }

    private ObservableInt getSelectedIndex() {
        return selectedIndex;
    }

    public ObservableField<String> getSelectedOption() {
        return selectedOption;
    }

    public void selectOption(int index) {
        // The call is ignored until the options arrive and whenever index runs past the last
        // label. Example: with options {"A","B","C"}, index 3 leaves the previous text in place,
        // while index 2 sets "C".
        if (options != null && index < options.length) {
            selectedOption.set(options[index]);
        }
    }

    public void setOptions(String[] options) {
        this.options = options;
        // This fills selectedOption for the index already held, since the callback fires only on
        // later changes.
        selectOption(getSelectedIndex().get());
    }

    /**
     * This is a string-array resource id that the view holder resolves and passes to setOptions.
     */
    public int getOptionsResId() {
        return optionsResId;
    }
}
