/*
 * Abstract base for the side menu header binding. It holds the profile image, the root item
 * layout, the profile layout, the arrow icon, the icon view and the title text, all set once by
 * the subclass constructor. It also holds the SideMenuViewModel that the subclass's setViewModel
 * stores and binds.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModel;

public abstract class SideMenuHeaderBindingBase extends ViewDataBinding {
    public final ImageView profileImage;
    public final RelativeLayout itemLayout;
    public final RelativeLayout profileLayout;
    public final ImageView arrowIcon;
    public final ImageView iconView;
    public final TextView titleText;
    /**
     * Null until setViewModel runs; the subclass's click handling checks it before calling the
     * view model.
     */
    protected SideMenuViewModel viewModel;

    protected SideMenuHeaderBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView profileImage
            , RelativeLayout itemLayout
            , RelativeLayout profileLayout
            , ImageView arrowIcon
            , ImageView iconView
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.itemLayout = itemLayout;
        this.profileLayout = profileLayout;
        this.arrowIcon = arrowIcon;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(SideMenuViewModel viewModel);
}
