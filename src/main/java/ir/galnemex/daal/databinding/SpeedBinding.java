/*
 * Abstract binding for the speed display. A subclass passes in a spacer plus the speed and unit
 * text views, and stores the SpeedViewModel given to setViewModel for its bind pass.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.layouts.speed.SpeedViewModel;

public abstract class SpeedBinding extends ViewDataBinding {
    public final Space spacer;
    public final TextView speedText;
    public final TextView unitText;

    /**
     * Read by subclasses each time they rebind the views.
     */
    protected SpeedViewModel viewModel;

    protected SpeedBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Space spacer
        , TextView speedText
        , TextView unitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.spacer = spacer;
        this.speedText = speedText;
        this.unitText = unitText;
    }
    public abstract void setViewModel(SpeedViewModel viewModel);
}
