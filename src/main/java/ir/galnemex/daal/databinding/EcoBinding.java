/*
 * Declares the abstract binding for the eco screen layout. It keeps final references to the
 * layout's views, handed in once through the constructor, and a protected view model that a
 * subclass stores through setViewModel and reads when binding and handling clicks.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.screens.utilities.eco.EcoViewModel;

public abstract class EcoBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final AppCompatSeekBar seekBar;
    public final FrameLayout container;
    public final LinearLayout footerLayout;
    public final ContentLoadingProgressBar loadingBar;
    /**
     * Not final, unlike the views: it is null until setViewModel runs and can be replaced later.
     */
    protected EcoViewModel viewModel;
    public final LinearLayout routingRootLayout;

    /**
     * Each view argument is stored as given, so a null argument leaves its field null for the life
     * of the binding.
     */
    protected EcoBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, TextView titleView, TextView subtitleView, ImageView iconView, AppCompatSeekBar seekBar, FrameLayout container, LinearLayout footerLayout, ContentLoadingProgressBar loadingBar, LinearLayout routingRootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.seekBar = seekBar;
        this.container = container;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.routingRootLayout = routingRootLayout;
    }

    public abstract void setViewModel(EcoViewModel viewModel);
}
