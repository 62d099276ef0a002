/*
 * Binds SideMenuViewModel to the side menu layout. It feeds the view model to the header binding
 * and gives four SideMenuItem values, two from plain fields and two from observable fields, to the
 * four included item bindings. It also sends the scroll-to-top and map buttons to the view model.
 * setViewModel, invalidateAll and the observable handlers set bits in dirtyFlags; executeBindings
 * takes the bits, re-reads only the items they cover, then runs each nested binding. invalidateAll
 * and hasPendingBindings also reach all five nested bindings, so the menu refreshes and reports as
 * one unit.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.ParallaxScrollView;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuItem;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModel;

public class SideMenuBindingImpl extends SideMenuBindingBase implements PositionClickListener.ItemClickCallback {

    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    private final LinearLayout actionLayout;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    // runtime
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    /**
     * Bits: 0x1, 0x4, 0x8 and 0x10 are the nested item handlers, 0x2 workItem, 0x20 homeItem, 0x40
     * header, 0x80 view model replaced, 0x100 full refresh. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x100.
     */
    private long dirtyFlags = -1L;

    static {
        // Fifteen entries, one per slot of the bindings array; the header layout and the four item
        // layouts are included inside slot 1 and fill slots 4 to 8 in the order listed.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(1
                , new String[]{"layout_sidebar_header", "layout_sidebar_item_container", "layout_sidebar_item_container", "layout_sidebar_item_container", "layout_sidebar_item_container"}
                , new int[]{4, 5, 6, 7, 8}
                , new int[]{R.layout.layout_sidebar_header, R.layout.layout_sidebar_item_container, R.layout.layout_sidebar_item_container, R.layout.layout_sidebar_item_container, R.layout.layout_sidebar_item_container});
    }

    static {
        // Slots 9 to 14 are found by id; slots 0 to 3 (root, container, action layout, bottom
        // button) are found by their binding tags.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.parallax_scroll, 9);
        viewsWithIds.put(R.id.side_bar_search_bar, 10);
        viewsWithIds.put(R.id.search_edit_text, 11);
        viewsWithIds.put(R.id.search_icon, 12);
        viewsWithIds.put(R.id.sidebar_layout, 13);
        viewsWithIds.put(R.id.back_to_top_button, 14);
    }

    public SideMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private SideMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots, matching the seven cases in onFieldChange. The item bindings do
        // not follow array order: homeItemBinding is index 8, itemBinding2 index 5, itemBinding4
        // index 6 and itemBinding3 index 7.
        super(bindingComponent, root, 7
                , (android.widget.LinearLayout) bindings[14]
                , (ir.galnemex.daal.databinding.SideMenuHeaderBindingBase) bindings[4]
                , (ParallaxScrollView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (ir.galnemex.daal.databinding.SideMenuItemBindingBase) bindings[8]
                , (ir.galnemex.daal.databinding.SideMenuItemBindingBase) bindings[5]
                , (ir.galnemex.daal.databinding.SideMenuItemBindingBase) bindings[7]
                , (ir.galnemex.daal.databinding.SideMenuItemBindingBase) bindings[6]
                , (android.widget.ListView) bindings[13]
                , (android.widget.ImageView) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.bottomButton.setTag(null);
        setRootTag(root);
        // The positions select the cases in onItemClick: 1 calls scrollToTop and 2 calls
        // onMapClick.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies inside every mask that executeBindings tests, so a full invalidate pushes
            // every item and attaches both click listeners.
            dirtyFlags = 0x100L;
        }
        // Each nested binding is invalidated as well, so its own values and listeners are rebuilt
        // when this binding runs them through executeBindingsOn.
        headerBinding.invalidateAll();
        itemBinding2.invalidateAll();
        itemBinding4.invalidateAll();
        itemBinding3.invalidateAll();
        homeItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding with pending work makes the whole menu report pending, even when this
        // binding's own flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (itemBinding2.hasPendingBindings()) {
            return true;
        }
        if (itemBinding4.hasPendingBindings()) {
            return true;
        }
        if (itemBinding3.hasPendingBindings()) {
            return true;
        }
        if (homeItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SideMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is inside the 0x180, 0x182 and 0x1a0 masks, so a new model re-reads every field
            // and updates all five nested bindings.
            dirtyFlags |= 0x80L;
        }
        // 10 is the variable id that setVariable accepts; the header binding uses the same id.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 5 are the workItem and homeItem fields registered in executeBindings; the
        // other five slots have handlers that only set their own bit.
        switch (localFieldId) {
            case 0:
                return onChangeItemBinding1((ir.galnemex.daal.databinding.SideMenuItemBindingBase) object, fieldId);
            case 1:
                return onChangeViewModelItems((ObservableField<SideMenuItem>) object, fieldId);
            case 2:
                return onChangeItemBinding2((ir.galnemex.daal.databinding.SideMenuItemBindingBase) object, fieldId);
            case 3:
                return onChangeItemBinding3((ir.galnemex.daal.databinding.SideMenuItemBindingBase) object, fieldId);
            case 4:
                return onChangeItemBinding4((ir.galnemex.daal.databinding.SideMenuItemBindingBase) object, fieldId);
            case 5:
                return onChangeViewModelHomeItems((ObservableField<SideMenuItem>) object, fieldId);
            case 6:
                return onChangeHeaderBinding((ir.galnemex.daal.databinding.SideMenuHeaderBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemBinding1(ir.galnemex.daal.databinding.SideMenuItemBindingBase ViewModelVariable, int fieldId) {
        // Only field id 0 marks the bit and asks for a rebind; every handler below follows the
        // same rule with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableField<SideMenuItem> ViewModelVariable, int fieldId) {
        // Bit 0x2 leads to a re-read of workItem only and an update of itemBinding4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemBinding2(ir.galnemex.daal.databinding.SideMenuItemBindingBase ViewModelVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemBinding3(ir.galnemex.daal.databinding.SideMenuItemBindingBase ViewModelVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemBinding4(ir.galnemex.daal.databinding.SideMenuItemBindingBase ViewModelVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHomeItems(ObservableField<SideMenuItem> ViewModelVariable, int fieldId) {
        // Bit 0x20 leads to a re-read of homeItem only and an update of itemBinding2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(ir.galnemex.daal.databinding.SideMenuHeaderBindingBase ViewModelVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so changes made during the pass set bits for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SideMenuViewModel viewModel = this.viewModel;
        SideMenuItem viewModelFavoritesItem;
        SideMenuItem viewModelAroundMeItem;
        SideMenuItem viewModelWorkItemGet;
        SideMenuItem viewModelHomeItemGet;

        // 0x1a2 joins the full refresh, view model, homeItem and workItem bits; when none of them
        // is set, no view model field is read.
        if ((dirtyFlags & 0x1a2L) != 0) {
            // favoritesItem and aroundMeItem are plain fields, so they are read only on a full
            // refresh or a new view model; a null view model leaves both null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.favoritesItem
                viewModelFavoritesItem = viewModel.favoritesItem;
                // read viewModel.aroundMeItem
                viewModelAroundMeItem = viewModel.aroundMeItem;
            } else {
                viewModelFavoritesItem = null;
                viewModelAroundMeItem = null;
            }

            // Example: a workItem change sets only 0x2. 0x182 matches, so workItem is re-read and
            // re-registered on slot 1. 0x180 and 0x1a0 do not match, so the other items are left
            // alone.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<SideMenuItem> viewModelWorkItem;
                if (viewModel != null) {
                    // read viewModel.workItem
                    viewModelWorkItem = viewModel.workItem;
                } else {
                    viewModelWorkItem = null;
                }
                // Registering null for a null view model clears slot 1, so the old field stops
                // triggering rebinds.
                updateRegistration(1, viewModelWorkItem);

                if (viewModelWorkItem != null) {
                    // read viewModel.workItem.get()
                    viewModelWorkItemGet = viewModelWorkItem.get();
                } else {
                    viewModelWorkItemGet = null;
                }
            } else {
                viewModelWorkItemGet = null;
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<SideMenuItem> viewModelHomeItem;
                if (viewModel != null) {
                    // read viewModel.homeItem
                    viewModelHomeItem = viewModel.homeItem;
                } else {
                    viewModelHomeItem = null;
                }
                // Same as the workItem step, for homeItem on slot 5.
                updateRegistration(5, viewModelHomeItem);

                if (viewModelHomeItem != null) {
                    // read viewModel.homeItem.get()
                    viewModelHomeItemGet = viewModelHomeItem.get();
                } else {
                    viewModelHomeItemGet = null;
                }
            } else {
                viewModelHomeItemGet = null;
            }
        } else {
            viewModelFavoritesItem = null;
            viewModelAroundMeItem = null;
            viewModelHomeItemGet = null;
            viewModelWorkItemGet = null;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The header gets the whole view model, homeItemBinding gets favoritesItem and
            // itemBinding3 gets aroundMeItem.
            this.headerBinding.setViewModel(viewModel);
            this.homeItemBinding.setViewModel(viewModelFavoritesItem);
            this.itemBinding3.setViewModel(viewModelAroundMeItem);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on a full refresh, not when the view model changes; they
            // read the current view model at click time.
            this.actionLayout.setOnClickListener(firstClickListener);
            this.bottomButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // itemBinding2 shows the current value of homeItem, or null when the view model or the
            // field is null.
            this.itemBinding2.setViewModel(viewModelHomeItemGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // itemBinding4 shows the current value of workItem, or null when the view model or the
            // field is null.
            this.itemBinding4.setViewModel(viewModelWorkItemGet);
        }
        // Runs each nested binding's pending work now, so the values set above show up in this
        // same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(itemBinding2);
        executeBindingsOn(itemBinding4);
        executeBindingsOn(itemBinding3);
        executeBindingsOn(homeItemBinding);
    }

    @Override
    public final void onItemClick(int pos, View view) {
        // Positions other than 1 and 2 are ignored, and a null view model makes both clicks do
        // nothing.
        switch (pos) {
            case 1: {
                SideMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.scrollToTop();
                }
                break;
            }
            case 2: {
                SideMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMapClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            setViewModel((SideMenuViewModel) variable);
            return true;
        }
        return false;
    }
}
