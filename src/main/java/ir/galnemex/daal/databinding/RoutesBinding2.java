/*
 * Binds one route row: the route's via, restriction, duration and distance strings fill four text
 * views, and a tap on the row reports the route's position to the RoutesViewModel. Neither input
 * is observable, so only the two setters set dirty bits and schedule a rebind; executeBindings
 * takes and clears those bits and rewrites the text only when the route changed or a full rebind
 * is pending.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RouteItem;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesViewModel;

public class RoutesBinding2 extends AbstractRoutesBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No includes and no id table, so mapBindings finds all five views through their binding tags
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    private final TextView routeTextView;
    // click listener
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 view model, 0x2 route, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;

    public RoutesBinding2(DataBindingComponent bindingComponent, View root) {
        // The 5 slots hold the root layout and the name, detail, restriction and subtitle text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RoutesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: neither input is registered for change events, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.routeNameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.routeTextView = (TextView) bindings[3];
        this.routeTextView.setTag(null);
        this.routeSubtitleText.setTag(null);
        this.routeDetailText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind rewrites the text and is the only pass that attaches the click
            // listener.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(RoutesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The model is read only when the row is tapped, so this bit alone changes no view.
            this.dirtyFlags |= 0x1L;
        }
        // 33 is the id setVariable uses for the model; 2 below is the id for the route.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setRouteItem(RouteItem route) {
        this.route = route;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RoutesViewModel viewModel = this.viewModel;
        String RouteNameText = null;
        RouteItem route = this.route;
        String RouteTextText = null;
        String RouteDetailText = null;
        String RouteSubtitleText = null;
        // Mask 6 is the route bit or the full-rebind bit. A null route leaves all four strings
        // null, so the views are set to null text rather than keeping the previous route's text.
        if ((dirtyFlags & 6L) != 0L) {
            if (route != null) {
                // The subtitle shows the duration, the detail the distance, the name view the via
                // string, and the extra text view the restriction.
                RouteSubtitleText = route.getDuration();
                RouteDetailText = route.getDistance();
                RouteTextText = route.getRestriction();
                RouteNameText = route.getVia();
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.routeNameText, RouteNameText);
            TextViewBindingAdapter.setText(this.routeTextView, RouteTextText);
            TextViewBindingAdapter.setText(this.routeSubtitleText, RouteSubtitleText);
            TextViewBindingAdapter.setText(this.routeDetailText, RouteDetailText);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both fields are read at tap time, so the row reports whichever route was set last even
        // before a rebind has run. If either is null the tap does nothing; sourceId is ignored
        // because only one listener exists.
        RoutesViewModel viewModel = this.viewModel;
        RouteItem route = this.route;
        boolean ViewModelNotNull = viewModel != null;
        if (ViewModelNotNull) {
            boolean RouteNotNull = route != null;
            if (RouteNotNull)  {
                viewModel.onRouteClicked(route.getPosition());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the two variable ids to their setters; any other id returns false.
        if (33 == variableId) {
            setViewModel((RoutesViewModel) variable);
            return true;
        }
        if (2 == variableId) {
            setRouteItem((RouteItem) variable);
            return true;
        }
        return false;
    }
}
