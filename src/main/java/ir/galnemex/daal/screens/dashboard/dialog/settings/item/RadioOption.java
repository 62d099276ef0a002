package ir.galnemex.daal.screens.dashboard.dialog.settings.item;

import android.databinding.n;

import ir.galratix.app.R;

/**
 * Selection is stored only as the icon resource id, and isSelected compares that id with the
 * selected drawable. Changing the icon through getIconResource therefore also changes the reported
 * selection.
 */
public class RadioOption {
    private String label;
    private n iconResource;

    public RadioOption(String label, boolean selected) {
        this.iconResource = new n();
        this.label = label;
        this.iconResource.b(selected ? R.drawable.radio_btn_selected : R.drawable.radio_btn_idle);
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return iconResource.b() == R.drawable.radio_btn_selected;
    }

    public n getIconResource() {
        return iconResource;
    }

    public void setSelected(boolean selected) {
        if (selected)
            iconResource.b(R.drawable.radio_btn_selected);
        else
            iconResource.b(R.drawable.radio_btn_idle);
    }
}
