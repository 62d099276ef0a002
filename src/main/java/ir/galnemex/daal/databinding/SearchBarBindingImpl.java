/*
 * Keeps the search bar views in step with a SearchViewModel through a bit set of pending changes.
 * Five observables of the model are registered at slots 0 to 4. A change to one of them marks its
 * bit, setViewModel marks bit 32 and invalidateAll marks bit 64, and each of these asks for a
 * rebind. executeBindings then takes and clears the bits under a lock, recomputes only the values
 * whose mask is hit, and pushes them into the views and the binders of the binding component.
 * Clicks on four views go through PositionClickListener into onItemClick, which maps each source
 * id to one model action.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.TransitionBinder;
import ir.galnemex.daal.components.views.binding.listener.FocusChangedListener;
import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.search.SearchViewModel;

public class SearchBarBindingImpl extends SearchBinding2 implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * One listener per clickable view, each carrying the source id that onItemClick switches on: 1
     * sliding layout, 2 clear button, 3 mic button, 4 back button.
     */
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback1;
    /**
     * Pending work as bits: 1, 2, 4, 8 and 16 mark the observables at slots 0 to 4, 32 marks a new
     * view model and 64 a full refresh; the starting value of -1 marks everything until
     * invalidateAll narrows it to 64.
     */
    private long dirtyFlags = -1L;

    static{
        includes = null;
        viewsWithIds = new SparseIntArray();
        // search_bar fills slot 6 of the array built by mapBindings; the private constructor casts
        // slots 0 to 5 to the remaining views.
        viewsWithIds.put(R.id.search_bar, 6);
    }

    public SearchBarBindingImpl(final DataBindingComponent bindingComponent, View view){
        // Requests 7 view slots from mapBindings, then passes the filled array to the private
        // constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private SearchBarBindingImpl(final DataBindingComponent bindingComponent, View view, Object[] os){
        // 5 is the number of observable slots, matching the five cases in onFieldChange; slot 0 is
        // the root sliding layout.
        super(bindingComponent, view, 5, (TextView) os[5], (TextView) os[1], (TopSlidingLinearLayout) os[0], (LinearLayout) os[6], (EditText) os[3], (TextView) os[4], (TextView) os[2]);
        // Fails early when no binding component is supplied, because executeBindings reaches every
        // custom binder through mBindingComponent.
        ensureBindingComponentIsNotNull(TransitionBinder.class);
        // Clears the tags used to locate these views so that later tag lookups no longer see them.
        backButton.setTag(null);
        clearButton.setTag(null);
        slidingLayout.setTag(null);
        searchInput.setTag(null);
        voiceButton.setTag(null);
        micButton.setTag(null);
        setRootTag(view);
        // Built once here; each one reads this.viewModel only at click time, so a later model
        // change needs no new listeners.
        callback2 = new PositionClickListener(this, 2);
        callback3 = new PositionClickListener(this, 3);
        callback4 = new PositionClickListener(this, 4);
        callback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
            // 64 alone is enough, since every mask tested in executeBindings includes 64: all
            // values are recomputed and the click listeners are attached.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(final SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 32 is in every mask except the listener-only one, so a new model recomputes all view
            // values but leaves the click listeners untouched.
            dirtyFlags |= 32;
        }
        // 34 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration; returning
        // true tells the base class that a rebind is needed.
        switch(localFieldId) {
            case 0:
                return onChangeViewModelField0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelField1((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelField2((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelField3((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelField4((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelField0(ObservableBoolean observable, int fieldId) {
        // fieldId 0 means the observable changed as a whole, and any other id is ignored; bit 1
        // selects the padding computation.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField1(ObservableInt observable, int fieldId) {
        // Bit 2 feeds both the state-driven views and the padding computation.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField2(ObservableBoolean observable, int fieldId) {
        // Bit 4 selects only the clear button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField3(ObservableBoolean observable, int fieldId) {
        // Bit 8 selects only the mic button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField4(ObservableBoolean observable, int fieldId) {
        // Bit 16 selects only the focus state of the search input.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags;
        // Taking and resetting the bits under the lock means changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        boolean isOffline = false;
        int backbuttonVisibility = 0;
        int clearButtonVisibility = 0;
        int micButtonVisibility = 0;
        float oldBarTopPadding = 0.0f;
        int slidingLayoutBgColor = 0;
        boolean is_active_voice = false;
        float voiceButtonWidth = 0.0f;
        int voiceButtonVisibility = 0;
        boolean shouldOfflineMode = false;
        ObservableInt state = null;
        boolean isExtended = false;
        ObservableBoolean hasSearchTermLivedata = null;
        ObservableBoolean is_online_liveData = null;
        boolean minimizing_diff_state = false;
        ObservableBoolean isListeningLivedata = null;
        TextWatcher textWatcher = null;
        TextView.OnEditorActionListener actionListener = null;
        FocusChangedListener onSearchChanged = null;
        ObservableBoolean micVisibilityLivedata = null;
        int tempState = 0;
        int tempOfflineState = 0;
        boolean transition_is_active = false;
        boolean search_bar_diff_state = false;
        // 127 covers the seven low bits; the higher bits set below exist only in this local copy
        // and steer later branches.
        if((dirtyFlags & 127) != 0) {
            if((dirtyFlags & 99) != 0) {
                if(viewModel != null) {
                    is_online_liveData = viewModel.shown;
                }
                // Re-registers slot 0 on the current model's observable, and with no model the
                // slot is registered with null.
                updateRegistration(0, is_online_liveData);
                // A missing observable counts as offline, and in that case bit 262144 makes the
                // padding step read the state as well.
                isOffline = !(is_online_liveData != null ? is_online_liveData.get() : false);
                if((dirtyFlags & 99) != 0) {
                    dirtyFlags |= isOffline ? 262144: 131072;
                }
            }
            if((dirtyFlags & 98) != 0) {
                if(viewModel != null) {
                    state = viewModel.state;
                }
                updateRegistration(1, state);
                // Example: state 1 makes the voice button INVISIBLE (4), shows the back button
                // (0), uses minimized_search_icon_width and applies the container color. State 0
                // sets isExtended instead, and any other value leaves both flags false.
                tempState = state != null ? state.get(): 0;
                transition_is_active = tempState == 1;
                isExtended = tempState == 0;
                if((dirtyFlags & 98) != 0) {
                    if(transition_is_active) {
                        dirtyFlags |= 4096 | 16384 | 65536;
                        dirtyFlags |= 1048576;
                    }
                    else {
                        dirtyFlags |= 2048 | 8192 | 32768;
                        dirtyFlags |= 524288;
                    }
                }
                voiceButtonVisibility = transition_is_active ? 4 : 0;
                voiceButtonWidth = transition_is_active ? voiceButton.getResources().getDimension(R.dimen.minimized_search_icon_width) : voiceButton.getResources().getDimension(R.dimen.search_bar_height);
                // A color of 0 becomes a transparent ColorDrawable when it is applied below.
                slidingLayoutBgColor = transition_is_active ? getColorFromResource(slidingLayout, R.color.poi_container_background) : 0;
                backbuttonVisibility = transition_is_active ? 0 : 8;
            }
            if((dirtyFlags & 100) != 0) {
                if(viewModel != null) {
                    hasSearchTermLivedata = viewModel.clearVisible;
                }
                updateRegistration(2, hasSearchTermLivedata);
                search_bar_diff_state = hasSearchTermLivedata != null ? hasSearchTermLivedata.get() : false;
                if((dirtyFlags & 100) != 0) {
                    dirtyFlags |= search_bar_diff_state ? 1024: 512;
                }
                // The button is GONE (8) unless the observable is true, so a null observable also
                // hides it.
                clearButtonVisibility = !search_bar_diff_state ? 8 : 0;
            }
            if((dirtyFlags & 96) != 0) {
                if(viewModel != null) {
                    // These are fetched only on a new model or a full refresh, never because one
                    // of the observables fired; with no model they stay null.
                    textWatcher = viewModel.getTextWatcher();
                    actionListener = viewModel.getEditorActionListener();
                    onSearchChanged = viewModel.getFocusListener();
                }
            }
            if((dirtyFlags & 104) != 0) {
                if(viewModel != null) {
                    micVisibilityLivedata = viewModel.placeholderVisible;
                }
                updateRegistration(3, micVisibilityLivedata);
                minimizing_diff_state = micVisibilityLivedata != null ? micVisibilityLivedata.get(): false;
                if((dirtyFlags & 104) != 0) {
                    dirtyFlags |= minimizing_diff_state ? 256: 128;
                }
                // The mic button is VISIBLE only while the observable is true, and GONE otherwise,
                // including when it is null.
                micButtonVisibility = minimizing_diff_state ? 0 : 8;
            }
            if((dirtyFlags & 112) != 0) {
                if(viewModel != null) {
                    isListeningLivedata = viewModel.blocking;
                }
                updateRegistration(4, isListeningLivedata);
                // Passed later to the focus helper as the wanted focus state of the search input.
                is_active_voice = isListeningLivedata != null ? isListeningLivedata.get() : false;
            }
        }
        // the no-internet padding only applies while the bar is not minimized
        if((dirtyFlags & 262144) != 0) {
            if(viewModel != null) {
                state = viewModel.state;
            }
            updateRegistration(1, state);
            // With no state observable this falls back to tempState, which is 0 when the earlier
            // block also found none.
            tempOfflineState = state != null ? state.get(): tempState;
            shouldOfflineMode = tempOfflineState != 1;
        }
        if((dirtyFlags & 99) != 0) {
            if(!isOffline) {
                // Being online always forces the normal padding. Example: shown false with state 0
                // gives the no-internet padding; shown false with state 1, or shown true with any
                // state, gives search_bar_vertical_padding.
                shouldOfflineMode = isOffline;
            }
            if((dirtyFlags & 99) != 0) {
                dirtyFlags |= shouldOfflineMode ? 4194304: 2097152;
            }
            oldBarTopPadding = shouldOfflineMode ? slidingLayout.getResources().getDimension(R.dimen.search_bar_top_padding_on_no_internet) : slidingLayout.getResources().getDimension(R.dimen.search_bar_vertical_padding);
        }
        if((dirtyFlags & 64) != 0) {
            // Attached only on a full refresh (bit 64).
            backButton.setOnClickListener(callback4);
            clearButton.setOnClickListener(callback2);
            slidingLayout.setOnClickListener(callback1);
            micButton.setOnClickListener(callback3);
        }
        if((dirtyFlags & 98) != 0) {
            backButton.setVisibility(backbuttonVisibility);
            ViewBindingAdapter.setBackground(slidingLayout, Converters.convertColorToDrawable(slidingLayoutBgColor));
            // setTransitions receives true only when state is 0.
            mBindingComponent.getTransitionBinder().setTransitions(slidingLayout, isExtended);
            voiceButton.setVisibility(voiceButtonVisibility);
            mBindingComponent.getViewBindingAdapter().setWidth(voiceButton, voiceButtonWidth);
        }
        if((dirtyFlags & 100) != 0) {
            clearButton.setVisibility(clearButtonVisibility);
        }
        if((dirtyFlags & 99) != 0) {
            ViewBindingAdapter.setPaddingTop(slidingLayout, oldBarTopPadding);
        }
        if((dirtyFlags & 96) != 0) {
            // All three run together whenever bit 32 or 64 is set, and they receive null when no
            // model is present.
            mBindingComponent.getFocusListenerBinder().setFocusListener(searchInput, onSearchChanged);
            mBindingComponent.getEditorActionBinder().setEditorActionListener(searchInput, actionListener);
            mBindingComponent.getTextWatcherBinder().addTextWatcher(searchInput, textWatcher);
        }
        if((dirtyFlags & 112) != 0) {
            // Runs for bit 16, 32 or 64, so a new model also re-applies the focus state.
            mBindingComponent.getFocusHelper().setFocused(searchInput, is_active_voice);
        }
        if((dirtyFlags & 104) != 0) {
            micButton.setVisibility(micButtonVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View clickedView){
        SearchViewModel viewModel;
        boolean viewModelNotNull;
        switch(sourceId) {
            case 1:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if(viewModelNotNull) {
                    // Each case re-reads the current model and does nothing if none is set; a tap
                    // on the sliding layout calls startSearch with 0.
                    viewModel.startSearch(0);
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if(viewModelNotNull) {
                    viewModel.clearSearchText();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if(viewModelNotNull) {
                    viewModel.startVoiceSearch();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if(viewModelNotNull) {
                    viewModel.onBackPressed();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 34 is handled; a non-null value of another type fails at the cast, while null is
        // accepted and clears the model.
        if (34 == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
