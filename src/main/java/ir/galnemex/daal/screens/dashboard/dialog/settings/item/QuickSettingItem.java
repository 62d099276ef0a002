package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.l;
import android.databinding.n;

/**
 * options stays null until setOptions is called, which the view holder does on each bind. Until
 * then, changes to the selected index are ignored.
 */
public class QuickSettingItem extends SettingItem {

    private String key;
    private n selectedIndex;
    private String[] options;
    private l<String> selectedOption = new l<>("");
    private int optionsResId;

    public QuickSettingItem(int titleResId, String key, n selectedIndex, int optionsResId) {
        super("quick_settings", titleResId);
        this.key = key;
        this.selectedIndex = selectedIndex;
        this.optionsResId = optionsResId;
        getSelectedIndex().a(new android.databinding.i.a_2() {
            @Override
            public void a(android.databinding.i observable, int propertyId) {
                selectOption(((n) observable).b());
            }
        });
    }

    public String getPreferenceKey() { return this.key; }

    private n getSelectedIndex() {
        return selectedIndex;
    }

    public l<String> getSelectedOption() {
        return selectedOption;
    }

    public void selectOption(int index) {
        // An index at or past the end of options is ignored, and the previous option text stays.
        if (options != null && index < options.length) {
            selectedOption.a(options[index]);
        }
    }

    public void setOptions(String[] options) {
        this.options = options;
        // This reapplies the current index, so an index that arrived before the options takes
        // effect now.
        selectOption(getSelectedIndex().b());
    }

    public int getOptionsResId() {
        return optionsResId;
    }
}
