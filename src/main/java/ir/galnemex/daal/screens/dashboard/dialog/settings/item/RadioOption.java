/*
 * A labelled radio choice whose selection is stored only as its icon resource. setSelected
 * switches between the selected and idle drawables, and isSelected reads the state back by
 * comparing against the selected drawable.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.ObservableInt;

import ir.galratix.app.R;

public class RadioOption {
    private String label;
    private ObservableInt iconResource;

    public RadioOption(String label, boolean selected) {
        this.iconResource = new ObservableInt();
        this.label = label;
        // The icon is observable, so a bound view redraws when setSelected changes the selection.
        this.iconResource.set(selected ? R.drawable.radio_btn_selected : R.drawable.radio_btn_idle);
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return iconResource.get() == R.drawable.radio_btn_selected;
    }

    public ObservableInt getIconResource() {
        return iconResource;
    }

    public void setSelected(boolean selected) {
        if (selected)
            iconResource.set(R.drawable.radio_btn_selected);
        else
            iconResource.set(R.drawable.radio_btn_idle);
    }
}
