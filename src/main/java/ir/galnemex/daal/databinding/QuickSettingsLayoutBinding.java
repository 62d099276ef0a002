/*
 * Declares the view fields and view-model slot for quick-settings bindings. The constructor stores
 * two panels, two labels, an icon and a sliding panel, and concrete subclasses supply
 * setViewModel.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.components.views.transitionViews.RightSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel;

public abstract class QuickSettingsLayoutBinding extends ViewDataBinding {
    /**
     * Left for subclasses to assign in their setViewModel.
     */
    protected QuickSettingsViewModel viewModel;

    protected QuickSettingsLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout wifiPanel
        , LinearLayout bluetoothPanel
        , TextView wifiLabel
        , TextView bluetoothLabel
        , AppCompatImageView toggleIcon
        , RightSlidingLinearLayout slidingPanel
    ) {
        // localFieldCount is passed to ViewDataBinding and sizes the observable slots a subclass
        // may register.
        super(bindingComponent, root, localFieldCount);
        this.wifiPanel = wifiPanel;
        this.bluetoothPanel = bluetoothPanel;
        this.wifiLabel = wifiLabel;
        this.bluetoothLabel = bluetoothLabel;
        this.toggleIcon = toggleIcon;
        this.slidingPanel = slidingPanel;
    }
    public abstract void setViewModel(QuickSettingsViewModel viewModel);
    // fields
    public final LinearLayout wifiPanel;
    public final LinearLayout bluetoothPanel;
    public final TextView wifiLabel;
    public final TextView bluetoothLabel;
    public final AppCompatImageView toggleIcon;
    public final RightSlidingLinearLayout slidingPanel;
}
