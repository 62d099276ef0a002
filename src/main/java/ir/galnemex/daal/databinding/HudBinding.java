/*
 * Declares the base type of the HUD layout's binding: it keeps five view references, passed in by
 * a subclass, in public final fields, keeps the current HudViewModel in a protected field, and
 * leaves setViewModel to the subclass.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.utilities.hud.HudViewModel;

public abstract class HudBinding extends ViewDataBinding {

    /**
     * Set through setViewModel and read by the subclass on each rebind pass.
     */
    protected HudViewModel viewModel;
    public final TextView titleText;
    public final AppCompatImageView flagImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView timerImage;
    public final ImageView iconImage;

    protected HudBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, AppCompatImageView flagImage, ConstraintLayout rootLayout, AppCompatImageView timerImage, ImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.flagImage = flagImage;
        this.rootLayout = rootLayout;
        this.timerImage = timerImage;
        this.iconImage = iconImage;
    }

    /**
     * HudBindingImpl stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(HudViewModel viewModel);
}
