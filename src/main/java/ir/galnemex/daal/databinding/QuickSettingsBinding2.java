/*
 * Declares the abstract binding for a quick-settings layout. It holds final references to four
 * icon and label pairs, the container for those items and a sliding-up panel, plus a protected
 * slot for a QuickSettingsViewModel. A concrete subclass passes the views in through the
 * constructor and implements the view model setter.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel;

public abstract class QuickSettingsBinding2 extends ViewDataBinding {
    public final AppCompatImageView firstIcon;
    public final TextView firstLabel;
    public final AppCompatImageView fourthIcon;
    public final TextView fourthLabel;
    public final LinearLayout itemsContainer;
    public final AppCompatImageView secondIcon;
    public final TextView secondLabel;
    public final SlidingUpPanelLayout slidingPanel;
    public final AppCompatImageView thirdIcon;
    public final TextView thirdLabel;
    /**
     * Declared here but never read or written in this class, so only a subclass's
     * setQuickSettingsViewModel can give it a value.
     */
    protected QuickSettingsViewModel quickSettingsViewModel;

    /**
     * The views arrive in first-to-fourth icon and label order with the container and panel last,
     * which differs from the field declaration order, so a subclass must pass them in the order
     * listed here. The component, root and local field count go straight to ViewDataBinding.
     */
    protected QuickSettingsBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView firstIcon
            , TextView firstLabel
            , AppCompatImageView secondIcon
            , TextView secondLabel
            , AppCompatImageView thirdIcon
            , TextView thirdLabel
            , AppCompatImageView fourthIcon
            , TextView fourthLabel
            , LinearLayout itemsContainer
            , SlidingUpPanelLayout slidingPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.fourthIcon = fourthIcon;
        this.fourthLabel = fourthLabel;
        this.itemsContainer = itemsContainer;
        this.slidingPanel = slidingPanel;
    }
    public abstract void setQuickSettingsViewModel(QuickSettingsViewModel quickSettingsViewModel);
}
