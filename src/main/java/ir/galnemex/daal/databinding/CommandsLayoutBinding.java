/*
 * Gathers the views of the commands layout together with seven included child bindings, each typed
 * by an abstract base that accepts a CommandsViewModel. The constructor only stores what it is
 * handed and links every child binding to this one as contained, so the data binding framework
 * runs the child's rebinds through this binding. Rebinding and setViewModel are left to a concrete
 * subclass.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public abstract class CommandsLayoutBinding extends ViewDataBinding {

    public final TopSlidingLinearLayout slidingLayout;

    public final RecyclerView recyclerView;

    /**
     * Child slots use abstract base types so any concrete binding extending that base can fill
     * them; CompatRestrictionTitleBinding and TopSlidingRestrictionTitleBinding, for instance,
     * both extend RestrictionBaseBinding.
     */
    public final CommandsViewModelBinding viewModelLayout;

    public final CommandsPanelBinding panelLayout;

    public final RestrictionBaseBinding restrictionLayout;

    public final CompatButtonsBaseBinding compatButtonsLayout;

    public final CompatOfferBaseBinding compatOfferLayout;

    public final PlainButtonsBaseBinding plainButtonsLayout;

    public final SwappedCompatBaseBinding swappedCompatLayout;

    public final View dividerView;

    public final LinearLayout topLayout;

    public final LinearLayout middleLayout;

    public final LinearLayout bottomLayout;

    public final LinearLayout extraLayout;

    protected CommandsViewModel mViewModel;

    /**
     * Every view and child binding arrives already resolved from the subclass; this constructor
     * looks nothing up, it only stores them.
     */
    protected CommandsLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    TopSlidingLinearLayout slidingLayout,
                                    RecyclerView recyclerView,
                                    CommandsViewModelBinding viewModelLayout,
                                    CommandsPanelBinding panelLayout,
                                    RestrictionBaseBinding restrictionLayout,
                                    CompatButtonsBaseBinding compatButtonsLayout,
                                    CompatOfferBaseBinding compatOfferLayout,
                                    PlainButtonsBaseBinding plainButtonsLayout,
                                    SwappedCompatBaseBinding swappedCompatLayout,
                                    View dividerView, LinearLayout topLayout,
                                    LinearLayout middleLayout, LinearLayout bottomLayout,
                                    LinearLayout extraLayout) {
        // localFieldCount fixes how many observable slots the subclass may register, with ids from
        // 0 up to the count minus one.
        super(bindingComponent, root, localFieldCount);
        this.slidingLayout = slidingLayout;
        this.recyclerView = recyclerView;
        this.viewModelLayout = viewModelLayout;
        // Each child is linked right after it is stored; setContainedBinding makes the child route
        // its rebind requests through this binding, so both are executed in the same pass.
        setContainedBinding(this.viewModelLayout);
        this.panelLayout = panelLayout;
        setContainedBinding(this.panelLayout);
        this.restrictionLayout = restrictionLayout;
        setContainedBinding(this.restrictionLayout);
        this.compatButtonsLayout = compatButtonsLayout;
        setContainedBinding(this.compatButtonsLayout);
        this.compatOfferLayout = compatOfferLayout;
        setContainedBinding(this.compatOfferLayout);
        this.plainButtonsLayout = plainButtonsLayout;
        setContainedBinding(this.plainButtonsLayout);
        this.swappedCompatLayout = swappedCompatLayout;
        setContainedBinding(this.swappedCompatLayout);
        this.dividerView = dividerView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
    }

    public abstract void setViewModel(CommandsViewModel viewModel);
}
