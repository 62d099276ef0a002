package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesViewModel;

/**
 * Binding to the routes dialog layout with a back button, a route card and a shimmer list of
 * routes.
 */
public abstract class RoutesBinding extends ViewDataBinding {

    public final AppCompatImageView backButton;

    public final CardView routeCard;

    public final ConstraintLayout routeContainer;

    public final ImageView routeIcon;

    public final ShimmerRecyclerView routesList;
    /**
     * The {@link RoutesViewModel} that this layout is bound to
     */
    protected RoutesViewModel viewModel;

    /**
     * All five views are plain views kept as given. None of them is an included binding, so
     * nothing is passed to setContainedBinding().
     */
    protected RoutesBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, CardView routeCard, ConstraintLayout routeContainer, ImageView routeIcon, ShimmerRecyclerView routesList) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.routeCard = routeCard;
        this.routeContainer = routeContainer;
        this.routeIcon = routeIcon;
        this.routesList = routesList;
    }

    /**
     * Sets the viewModel
     *
     * @param viewModel viewModel to be set
     */
    public abstract void setViewModel(RoutesViewModel viewModel);
}
