/*
 * Binds the dashboard drawer screen: a DrawerLayout and NavigationView plus two included layouts
 * whose bindings are kept as children. A view model given through setViewModel or setVariable is
 * stored, flagged dirty and a rebind requested. executeBindings then hands it to the app-bar child
 * and runs both children's bindings. Dirty bits are guarded by the binding's lock, and
 * invalidateAll and hasPendingBindings both reach into the two children.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public class DashboardActivityBinding extends DashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: app_bar_dashboard is included under the view at index 0 with its
        // binding in slot 2, and layout_side_menu under index 1 into slot 3. The constructor's
        // casts of bindings[2] and bindings[3] rely on this slot order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"app_bar_dashboard"}, new int[] {2}, new int[] {R.layout.app_bar_dashboard});
        sIncludes.setIncludes(1, new String[] {"layout_side_menu"}, new int[] {3}, new int[] {R.layout.layout_side_menu});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;


    public DashboardActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DashboardActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (DashboardBaseBinding) bindings[2]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[1]
            , (SideMenuBindingBase) bindings[3]
            );

        this.drawerLayout.setTag(null);
        this.navigationView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a forced pass also rebinds the included layouts and
        // not only this binding's own work.
        appBar.invalidateAll();
        navHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()){
            return true;
        }
        if (navHeader.hasPendingBindings()){
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The change is announced under id 8, the same id setVariable accepts. Bit 0x4 makes the
        // next pass hand the view model to the app bar.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((DashboardBaseBinding) object, fieldId);
            case 1 :
                return onChangeSideMenu((SideMenuBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(DashboardBaseBinding appBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideMenu(SideMenuBindingBase sideMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a bit set while this pass runs is kept
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DashboardViewModel viewModel = this.viewModel;


        // Mask 0xc is view model or full rebind; bits 0x1 or 0x2 alone only lead to the children's
        // bindings running below. Example: after setViewModel dirtyFlags is 0x4, 0x4 & 0xc is
        // nonzero, so appBar receives the view model.
        if ((dirtyFlags & 0xcL) != 0) {
            appBar.setViewModel(viewModel);
        }
        executeBindingsOn(appBar);
        executeBindingsOn(navHeader);
    }
    /* dirty flags
        0x1L: appBar
        0x2L: sideMenu
        0x4L: viewModel
        0x8L: full rebind
    */

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is handled; any other id returns false, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (8 == variableId) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }
}
