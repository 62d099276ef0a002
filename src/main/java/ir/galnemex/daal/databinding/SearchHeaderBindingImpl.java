/*
 * Binds a search header to SearchViewModel. The hint observable fills the title text, the
 * searching flag shows or hides the container, and the shown and state observables choose
 * container2's top padding. Three tap targets call back into the view model. Each observable has
 * its own registration slot and dirty bit (0x1 shown, 0x2 state, 0x4 hint, 0x8 searching); 0x10
 * marks a new view model and 0x20 a full invalidation. executeBindings takes and clears the bits,
 * rereads only what they cover and updates just the affected views.
 */
package ir.galnemex.daal.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.search.SearchViewModel;

public class SearchHeaderBindingImpl extends SearchHeaderBindingBase implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The destination indicator carries no binding expression, so it is located by its id and
        // stored at index 6 of the seven-slot array.
        sViewsWithIds.put(R.id.destination_indicator, 6);
    }
    // views
    private final ConstraintLayout container2;
    private final CardView card;
    private final TextView title;
    // listeners
    private final View.OnClickListener clearListener;
    private final View.OnClickListener retryListener;
    private final View.OnClickListener submitListener;
    // dirty flag
    private  long mDirtyFlags = -1L;


    public SearchHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private SearchHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four local slots are used: 0 for shown, 1 for state, 2 for hint and 3 for searching,
        // matching the cases in onFieldChange.
        super(bindingComponent, view, 4
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[2]
        );
        // Binding tags are cleared on each mapped view except the one found by id at index 6.
        this.imageOne.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.card = (CardView) bindings[3];
        this.card.setTag(null);
        this.title = (TextView) bindings[4];
        this.title.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        // listeners
        this.clearListener = new PositionClickListener(this, 2);
        this.retryListener = new PositionClickListener(this, 3);
        this.submitListener = new PositionClickListener(this, 1);
        // Listener callback ids are routed through onItemClick: 1 calls onBackPressed, 2 calls
        // clearSearch and 3 confirmLocation, each only when a view model is set. This call sets the 0x20 bit, so the
        // first pass attaches listeners and evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed. 0x20 is in every mask tested on mDirtyFlags,
                // so this single bit forces a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in the loading, hint and searching masks, so a new view model rereads those
            // fields and moves their registrations to its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeQuery((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean isLoading, int fieldId) {
            // fieldId 0 is the whole-value change the observable reports. Returning true lets the
            // base class schedule a rebind, and the other three handlers follow the same rule.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                }
            }
        return false;
    }
    private boolean onChangeItemCount(ObservableInt itemCount, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                }
            }
        return false;
    }
    private boolean onChangeQuery(ObservableField<String> hint, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                }
            }
        return false;
    }
    private boolean onChangeIsEmpty(ObservableBoolean isEmpty, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                        return true;
                }
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        // Starts at 1, meaning padding is wanted. It is cleared below unless the view model is not
        // loading and its state is something other than 1.
        int paddingOnNoInternet = 1;
        boolean isLoadingIsNot;
        String queryHint;
        int containerVisibility;
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x33 covers the shown and state bits plus the view model and invalidation bits, so a
            // change in state alone also rereads shown.
            long loadingFlags = dirtyFlags & 0x33L;
            if (loadingFlags != 0) {
                    // read viewModel.isLoading
                    ObservableBoolean isLoading = viewModel != null?viewModel.shown:null;
                    // Slot 0 now follows this view model's shown field. A missing view model or
                    // field reads as false, which makes isLoadingIsNot true.
                    updateRegistration(0, isLoading);

                    // read !viewModel.isLoading
                    isLoadingIsNot = !(isLoading != null ? isLoading.get() : false);
                if(loadingFlags != 0) {
                    if(isLoadingIsNot) {
                            // 0x200 records the not-loading branch, and the state read below runs
                            // only when it is set.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                isLoadingIsNot = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.hint
                    ObservableField<String> hint = viewModel != null?viewModel.hint:null;
                    // Slot 2 follows the hint. With no view model or hint, queryHint is null and
                    // the title text is cleared.
                    updateRegistration(2, hint);

                    queryHint = hint != null ? hint.get() : null;
            } else {
                queryHint = null;
            }
            long emptyFlags = dirtyFlags & 0x38L;
            if (emptyFlags != 0) {
                    // read viewModel.isEmpty
                    ObservableBoolean isEmpty = viewModel != null?viewModel.searching:null;
                    updateRegistration(3, isEmpty);

                    // A missing view model or searching field reads as false, so the container
                    // becomes GONE.
                    boolean isEmptyGet = isEmpty != null ? isEmpty.get() : false;
                if(emptyFlags != 0) {
                    if(isEmptyGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read isEmpty ? View.VISIBLE : View.GONE
                    containerVisibility = isEmptyGet ? View.VISIBLE : View.GONE;
            } else {
                containerVisibility = 0;
            }
        } else {
            queryHint = null;
            containerVisibility = 0;
            isLoadingIsNot = false;
        }
        // Example: shown false and state 2 set 0x200; state is not 1, so paddingOnNoInternet stays
        // 1 and the no-internet padding dimension is used. State 1, or shown true, selects the
        // zero-padding dimension instead.
        if ((dirtyFlags & 0x200L) != 0) {
                // read viewModel.state
                ObservableInt itemCount = viewModel != null?viewModel.state:null;
                updateRegistration(1, itemCount);

                // With no view model, shown reads false and state reads 0, so the no-internet
                // padding is applied.
                if ((itemCount != null ? itemCount.get() : 0) == 1) {
                    paddingOnNoInternet = 0;
                }
        } else {
            // Without the not-loading bit, no extra padding is wanted.
            paddingOnNoInternet = 0;
        }
        long paddingFlags = dirtyFlags & 0x33L;
        float topPadding;
        if (paddingFlags != 0) {
            // While loading, the padding is always off, whatever the state.
            if (!isLoadingIsNot) {
                paddingOnNoInternet = 0;
            }
            if (paddingFlags != 0) {
                if (paddingOnNoInternet != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            Resources resources;
            int paddingRes;
            if (paddingOnNoInternet != 0) {
                resources = container2.getResources();
                paddingRes = R.dimen.search_bar_top_padding_on_no_internet;
            } else {
                resources = container2.getResources();
                paddingRes = R.dimen.search_bar_top_no_padding;
            }
            // getDimension returns the value in pixels, taken from container2's resources and
            // applied as its top padding.
            topPadding = resources.getDimension(paddingRes);
        } else {
            topPadding = 0.0F;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Card taps go to callback 2 (clearSearch), titleText taps to 3 (confirmLocation) and
            // imageOne taps to 1 (onBackPressed).
            this.card.setOnClickListener(clearListener);
            this.titleText.setOnClickListener(retryListener);
            this.imageOne.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // This uses the same 0x33 mask as the padding computation, so topPadding has been
            // resolved whenever this runs.
            ViewBindingAdapter.setPaddingTop(this.container2, topPadding);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                TextViewBindingAdapter.setText(this.title, queryHint);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.container.setVisibility(containerVisibility);
        }
    }

    // listener methods

    @Override
    public final void onItemClick(int callbackID, View view) {
        // Callback ids other than 1, 2 and 3 match no case and do nothing.
        switch (callbackID) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SearchViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackPressed();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SearchViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearSearch();
                }
                break;
            }
            case 3: {
                if (this.viewModel != null) {
                    this.viewModel.confirmLocation();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 34 is the id setViewModel passes to notifyPropertyChanged; other ids return false.
        if (34 == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
