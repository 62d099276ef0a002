/*
 * Binds one SideMenuItem to a SideBarItem view. It passes the item's icon, title and description
 * to the view and attaches a click listener that calls the item's onItemClick. It attaches a
 * more-click listener only when the item reports more info. The item has no observables, so values
 * change only through setViewModel (bit 0x1) or invalidateAll (bit 0x2), and executeBindings reads
 * every item value when either bit is set.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuItem;

public class SideMenuItemBindingImpl extends SideMenuItemBindingBase implements PositionClickListener.ItemClickCallback {

    // views
    private final ir.galnemex.daal.components.views.SideBarItem sideBarItem;
    // listeners
    private SideMenuItemBindingImpl.MoreClickListener moreClickListener;
    private final android.view.View.OnClickListener itemClickListener;
    // runtime
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;


    public SideMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot for the root SideBarItem; with no id map, it is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SideMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.sideBarItem = (ir.galnemex.daal.components.views.SideBarItem) bindings[0];
        this.sideBarItem.setTag(null);
        setRootTag(root);
        this.itemClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SideMenuItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 lies in the 0x3 mask, so a new item re-sends the icon, the text and the
            // more-click listener.
            dirtyFlags |= 0x1L;
        }
        // 31 matches the variable id that setVariable accepts.
        notifyPropertyChanged(31);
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
            this.dirtyFlags = 0;
        }
        SideMenuItem viewModel = this.viewModel;
        long itemFlags = dirtyFlags & 0x3L;
        boolean viewModelHasMoreInfo = false;
        SideMenuItemBindingImpl.MoreClickListener viewModelMoreClickListener = null;
        java.lang.String viewModelTitle;
        java.lang.String viewModelDescription;
        int viewModelIconRes;
        if (itemFlags != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
                // read viewModel.hasMoreInfo
                viewModelHasMoreInfo = viewModel.hasMoreInfo();
                // read viewModel.iconRes
                viewModelIconRes = viewModel.getIconRes();
            } else {
                // With no item set, the view gets null texts, icon resource 0 and no more-click
                // listener.
                viewModelTitle = null;
                viewModelDescription = null;
                viewModelIconRes = 0;
            }

            // 0x8 is set only for an item whose hasMoreInfo is true, and the more-click listener
            // below is bound only under that bit.
            if (itemFlags != 0) {
                if (viewModelHasMoreInfo) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            viewModelTitle = null;
            viewModelDescription = null;
            viewModelIconRes = 0;
        }

        // the more button only gets a listener when the item has more info
        SideMenuItemBindingImpl.MoreClickListener boundMoreClickListener;
        if ((dirtyFlags & 0x8L) != 0 && viewModel != null) {
            SideMenuItemBindingImpl.MoreClickListener moreClickListener = this.moreClickListener;
            if (moreClickListener == null) {
                moreClickListener = new SideMenuItemBindingImpl.MoreClickListener();
                this.moreClickListener = moreClickListener;
            }
            // bind stores the current item, so the shared listener calls the item bound last.
            boundMoreClickListener = moreClickListener.bind(viewModel);
        } else {
            boundMoreClickListener = null;
        }
        long bindFlags = dirtyFlags & 0x3L;
        // Example: an item with hasMoreInfo true sets 0x8 and gets the bound listener; after
        // setViewModel with an item whose hasMoreInfo is false, the value stays null and
        // setOnMoreClick receives null.
        if (bindFlags != 0 && viewModelHasMoreInfo) {
            viewModelMoreClickListener = boundMoreClickListener;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full refresh; the listener reads the current item at click time.
            this.sideBarItem.setOnClickListener(itemClickListener);
        }
        // The three view calls run together on any 0x1 or 0x2 bit, even when only one value
        // changed.
        if (bindFlags != 0) {
            ir.galnemex.daal.components.views.SideBarItem.bindIcon(this.sideBarItem, viewModelIconRes);
            this.sideBarItem.setOnMoreClick(viewModelMoreClickListener);
            ir.galnemex.daal.components.views.SideBarItem.bindText(this.sideBarItem, viewModelTitle, viewModelDescription);
        }
    }

    @Override
    public final void onItemClick(int pos, View view) {
        SideMenuItem viewModel = this.viewModel;
        // Clicks with no item set do nothing.
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }

    /**
     * Reusable click listener that passes the clicked view to the bound item's onMoreClick.
     */
    public static class MoreClickListener implements android.view.View.OnClickListener {
        private SideMenuItem value;

        public MoreClickListener bind(SideMenuItem value) {
            this.value = value;
            // Returns null for a null item, so a caller that uses the return value attaches no
            // listener rather than one holding null.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onMoreClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (31 == variableId) {
            setViewModel((SideMenuItem) variable);
            return true;
        }
        return false;
    }
}
