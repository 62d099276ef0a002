/*
 * Abstract base for the side menu binding. It keeps final references to the menu's views and to
 * five nested bindings, one header and four items, that come from included layouts. The
 * constructor registers each nested binding through setContainedBinding, so the library treats
 * this binding as its container. The SideMenuViewModel is held here, and the subclass passes it,
 * or items taken from it, into the nested bindings.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.galnemex.daal.components.views.ParallaxScrollView;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModel;

public abstract class SideMenuBindingBase extends ViewDataBinding {
    public final LinearLayout backToTopButton;
    public final SideMenuHeaderBindingBase headerBinding;
    public final ParallaxScrollView parallaxScroll;
    public final TextView searchEditText;
    public final ImageView searchIcon;
    public final LinearLayout sideBarSearchBar;
    public final SideMenuItemBindingBase homeItemBinding;
    public final SideMenuItemBindingBase itemBinding2;
    public final SideMenuItemBindingBase itemBinding3;
    public final SideMenuItemBindingBase itemBinding4;
    public final ListView sidebarList;
    public final ImageView bottomButton;
    /**
     * Null until the subclass's setViewModel runs.
     */
    protected SideMenuViewModel viewModel;

    protected SideMenuBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout backToTopButton
            , SideMenuHeaderBindingBase headerBinding
            , ParallaxScrollView parallaxScroll
            , TextView searchEditText
            , ImageView searchIcon
            , LinearLayout sideBarSearchBar
            , SideMenuItemBindingBase homeItemBinding
            , SideMenuItemBindingBase itemBinding2
            , SideMenuItemBindingBase itemBinding3
            , SideMenuItemBindingBase itemBinding4
            , ListView sidebarList
            , ImageView bottomButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backToTopButton = backToTopButton;
        this.headerBinding = headerBinding;
        // setContainedBinding links each child to this binding as its parent, so a rebind the
        // child requests is routed through the parent rather than run on its own.
        setContainedBinding(this.headerBinding);
        this.parallaxScroll = parallaxScroll;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.sideBarSearchBar = sideBarSearchBar;
        this.homeItemBinding = homeItemBinding;
        setContainedBinding(this.homeItemBinding);
        this.itemBinding2 = itemBinding2;
        setContainedBinding(this.itemBinding2);
        this.itemBinding3 = itemBinding3;
        setContainedBinding(this.itemBinding3);
        this.itemBinding4 = itemBinding4;
        setContainedBinding(this.itemBinding4);
        this.sidebarList = sidebarList;
        this.bottomButton = bottomButton;
    }

    public abstract void setViewModel(SideMenuViewModel viewModel);
}
