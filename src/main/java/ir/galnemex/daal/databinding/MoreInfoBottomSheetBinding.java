/*
 * Binds a bottom sheet's background, close area, sliding bottom layout and title to a
 * MoreInfoBottomViewModel, whose isVisible, isProgressVisible and title observables drive the
 * views. Setters and observable callbacks only set bits in mDirtyFlags and schedule a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the observables the
 * bits call for, and writes just the affected views. Both click listeners are
 * PositionClickListener instances that call back onItemClick with ids 1 and 2, and only id 1
 * reaches the view model.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.transitionViews.BottomSlidingLinearLayout;
import ir.galnemex.daal.components.views.transitionViews.FadingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoBottomViewModel;

public class MoreInfoBottomSheetBinding extends MoreInfoBottomBinding implements PositionClickListener.ItemClickCallback {
    /**
     * There are no included layouts; sViewsWithIds lists the one view that has an id but no
     * binding expression, so mapBindings can still place it at index 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FadingLinearLayout backgroundLayout;
    private final FadingLinearLayout closeLayout;
    /**
     * Pending-work bits: 1 isVisible, 2 isProgressVisible, 4 title, 8 view model replaced, 16 full
     * refresh; executeBindings adds bits 32 to 1024 locally for derived branches. The -1 start is
     * replaced by 16 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final TextView titleView;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener backClickListener;

    static {
        sViewsWithIds.put(R.id.more_info_items_list, 4);
    }

    public MoreInfoBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MoreInfoBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 matches observable slots 0 to 2; bindings[4] is the list located
        // through sViewsWithIds and bindings[2] is the bottom layout.
        super(bindingComponent, root, 3, (RecyclerView) bindings[4], (BottomSlidingLinearLayout) bindings[2]);
        this.backgroundLayout = (FadingLinearLayout) bindings[0];
        // Each bound view's layout tag is cleared once mapBindings has used it to find the view.
        this.backgroundLayout.setTag(null);
        this.closeLayout = (FadingLinearLayout) bindings[1];
        this.closeLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // The numbers passed here are the ids onItemClick receives, so 1 means the close layout
        // and 2 means the bottom layout.
        this.itemClickListener = new PositionClickListener(this, 1);
        this.backClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 16 alone passes every mask in executeBindings (31,
            // 27, 28 and 16), so any other pending bits would add nothing.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(MoreInfoBottomViewModel ViewModel) {
        // Bit 8 is in masks 27 and 28, so the next pass re-reads and re-registers isVisible and
        // title from the new instance, and isProgressVisible too when isVisible is true.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 isVisible, 1
        // isProgressVisible, 2 title.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelExpanded((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        // fieldId 0 is a change of the whole observable, as set() on ObservableBoolean reports;
        // any other id is ignored and not counted as a change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelExpanded(ObservableBoolean ViewModelExpanded, int fieldId) {
        // Bit 2 is in mask 27 but not 28, so only the background and the two visibilities are
        // redone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Bit 4 is only in mask 28, so a title change rewrites the title text and leaves
        // background and visibility alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int selectedVisibilityBackground = 0;
        boolean viewModelSelectedVisibilityShowing = false;
        String viewModelTitle = null;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so changes arriving during the pass
            // stay set for the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MoreInfoBottomViewModel ViewModel = this.viewModel;
        boolean viewModelExpanded;
        int viewModelSelectedEmptyVisibilityViewVISIBLEViewGONE;
        if ((31 & dirtyFlags) != 0) {
            if ((27 & dirtyFlags) != 0) {
                ObservableBoolean ViewModelSelected;
                if (ViewModel != null) {
                    ViewModelSelected = ViewModel.isVisible;
                } else {
                    ViewModelSelected = null;
                }
                // Registering slot 0 moves the listener to the current isVisible object, or drops
                // it when the view model is null.
                updateRegistration(0, ViewModelSelected);
                if (ViewModelSelected != null) {
                    viewModelSelectedVisibilityShowing = ViewModelSelected.get();
                }
                if ((27 & dirtyFlags) != 0) {
                    if (viewModelSelectedVisibilityShowing) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            }
            if ((28 & dirtyFlags) != 0) {
                ObservableField<String> ViewModelTitle;
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.title;
                } else {
                    ViewModelTitle = null;
                }
                updateRegistration(2, ViewModelTitle);
                if (ViewModelTitle != null) {
                    viewModelTitle = ViewModelTitle.get();
                }
            }
        }
        // the expanded state is only read while the sheet is selected
        if ((64 & dirtyFlags) != 0) {
            ObservableBoolean ViewModelExpanded;
            if (ViewModel != null) {
                ViewModelExpanded = ViewModel.isProgressVisible;
            } else {
                ViewModelExpanded = null;
            }
            updateRegistration(1, ViewModelExpanded);
            if (ViewModelExpanded != null) {
                viewModelExpanded = ViewModelExpanded.get();
            } else {
                viewModelExpanded = false;
            }
        } else {
            viewModelExpanded = false;
        }
        if ((27 & dirtyFlags) != 0) {
            // Example: isVisible true with isProgressVisible true gives dark_dim and both layouts
            // VISIBLE (0); isVisible false forces the value to false, giving transparent and
            // INVISIBLE (4) whatever isProgressVisible holds.
            if (!viewModelSelectedVisibilityShowing) {
                viewModelExpanded = false;
            }
            if ((27 & dirtyFlags) != 0) {
                if (viewModelExpanded) {
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                }
            }
            selectedVisibilityBackground = getColorFromResource(this.backgroundLayout, viewModelExpanded ? R.color.dark_dim : R.color.transparent);
            if (viewModelExpanded) {
                viewModelSelectedEmptyVisibilityViewVISIBLEViewGONE = 0;
            } else {
                viewModelSelectedEmptyVisibilityViewVISIBLEViewGONE = 4;
            }
        } else {
            viewModelSelectedEmptyVisibilityViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 27) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, Converters.convertColorToDrawable(selectedVisibilityBackground));
            this.closeLayout.setVisibility(viewModelSelectedEmptyVisibilityViewVISIBLEViewGONE);
            this.bottomLayout.setVisibility(viewModelSelectedEmptyVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 16) != 0) {
            // The listener objects never change, so they are attached only on a full refresh, bit
            // 16.
            this.closeLayout.setOnClickListener(this.itemClickListener);
            this.bottomLayout.setOnClickListener(this.backClickListener);
        }
        if ((28 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Only the close layout's id 1 calls clearItems; id 2 from the bottom layout returns here
        // without effect, and a null view model is skipped.
        if (position != 1) {
            return;
        }
        MoreInfoBottomViewModel ViewModel = this.viewModel;
        if (ViewModel != null) {
            ViewModel.clearItems();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((MoreInfoBottomViewModel) variable);
            return true;
        }
        return false;
    }
}
