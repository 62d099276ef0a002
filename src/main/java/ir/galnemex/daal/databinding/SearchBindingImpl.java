/*
 * Binds SearchViewModel to the search layout: it sets the root's top padding from two observables
 * on the view model and sends back-icon clicks to the view model's onBackPressed. setViewModel,
 * invalidateAll and the two observable handlers set bits in dirtyFlags: 0x1 shown changed, 0x2
 * state changed, 0x4 view model replaced, 0x8 full refresh that also attaches the click listener.
 * requestRebind leads to executeBindings, which takes and clears the bits, re-reads what they
 * cover and refreshes its observable registrations.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.search.SearchViewModel;

public class SearchBindingImpl extends SearchBindingBase implements PositionClickListener.ItemClickCallback {

    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener backClickListener;
    // runtime
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots 2 to 5 of the bindings array; slots 0 and 1, the root and the
     * back icon, are not listed and are found through the views' binding tags.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.sliding_layout, 2);
        viewsWithIds.put(R.id.advanced_search_main_content, 3);
        viewsWithIds.put(R.id.back_to_list_button, 4);
        viewsWithIds.put(R.id.advanced_search_results_list, 5);
    }

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root, 1 the back icon, 2 to 5 the views keyed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for the view model's shown flag and 1 for its state, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[2]
        );
        // Tags on the back icon and the root are cleared once mapBindings has found the views.
        this.backIcon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Position 1 is passed, but onItemClick ignores the position, so every click on this
        // listener goes to onBackPressed.
        this.backClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; 0x8 lies inside the 0xf mask that executeBindings uses
            // for every value, so nothing pending is lost.
            dirtyFlags = 0x8L;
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
    public void setViewModel(SearchViewModel viewModel) {
        // The field is written before the flag, and bit 0x4 makes the next pass re-read both
        // observables and register them against the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 34 is the same variable id that setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for shown and 1 for state; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsOffline((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelState((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsOffline(ObservableBoolean ViewModelVariable, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1 and returns true so that a rebind
        // follows; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableInt ViewModelVariable, int fieldId) {
        // Same rule as the shown handler, using bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while bindings
            // run sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        // 0xf covers all four source bits, so any change recomputes the padding.
        long viewModelFlags = dirtyFlags & 0xfL;
        ObservableInt viewModelState = null;
        int viewModelStateNotOne = 1;
        int usePadding = 0;
        boolean viewModelNotOffline;

        if (viewModelFlags != 0) {
            ObservableBoolean viewModelIsOffline;
            if (viewModel != null) {
                // read viewModel.isOffline
                viewModelIsOffline = viewModel.shown;
            } else {
                viewModelIsOffline = null;
            }
            // Registering null for a null view model clears slot 0, and the missing flag then
            // reads as false.
            updateRegistration(0, viewModelIsOffline);

            // read !viewModel.isOffline.get()
            viewModelNotOffline = !(viewModelIsOffline != null ? viewModelIsOffline.get() : false);
            if (viewModelFlags != 0) {
                if (viewModelNotOffline) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            viewModelNotOffline = false;
        }

        // 0x80 is set only when the shown flag is false; only then is state read and its slot 1
        // registration refreshed.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.state;
            }
            updateRegistration(1, viewModelState);

            // read viewModel.state.get()
            if ((viewModelState != null ? viewModelState.get() : 0) == 1) {
                viewModelStateNotOne = 0;
            }
        } else {
            // With the shown flag true, the state does not matter and padding is off.
            viewModelStateNotOne = 0;
        }

        long paddingFlags = dirtyFlags & 0xfL;
        float rootLayout0Dimen;
        if (paddingFlags != 0) {
            // padded only when the view model isn't offline and its state isn't 1
            if (viewModelNotOffline) {
                usePadding = viewModelStateNotOne;
            }
            if (paddingFlags != 0) {
                if (usePadding != 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Example: shown false and state 2 give usePadding 1 and the no-internet top padding
            // dimension; shown true gives usePadding 0 and the no-padding dimension.
            rootLayout0Dimen = rootLayout.getResources().getDimension(usePadding != 0 ? R.dimen.search_bar_top_padding_on_no_internet : R.dimen.search_bar_top_no_padding);
        } else {
            rootLayout0Dimen = 0f;
        }
        // Only a full invalidate attaches the listener; later passes do not reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backIcon.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Any source bit reapplies the top padding, even when the resolved value is unchanged.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, rootLayout0Dimen);
        }
    }

    @Override
    public final void onItemClick(int pos, View view) {
        SearchViewModel viewModel = this.viewModel;
        // Clicks before a view model is set do nothing.
        if (viewModel != null) {
            viewModel.onBackPressed();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the binding unchanged.
        if (34 == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
