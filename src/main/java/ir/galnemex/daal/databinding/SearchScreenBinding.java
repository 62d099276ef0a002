/*
 * Binds the search screen's root layout and four included layouts to a SearchViewModel. It decides
 * which included layouts are visible from the model's loading, state, searching and
 * searchBarVisible observables, and hands the model to each included binding. setViewModel,
 * invalidateAll and onFieldChange record changes as bits in mDirtyFlags under a lock.
 * executeBindings takes and clears those bits, recomputes only the values whose masks match,
 * writes the matching visibilities and then runs each included binding's own pass. invalidateAll
 * and hasPendingBindings also forward to the four included bindings, so the whole screen rebinds
 * and reports pending work as one unit.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.search.SearchViewModel;

/**
 * The included bindings searchEmpty, searchResults, searchBar and searchFilter are fields of
 * SearchBinding, filled from the arguments of the super constructor call below.
 */
public class SearchScreenBinding extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    // Bits 0x1-0x80 mark changed observed fields, 0x100 a new view model and 0x200 a full rebind.
    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;

    static {
        // Includes layout_search_bar at index 1, layout_search_input_page at 2,
        // layout_show_on_map_search at 3 and layout_specify_location at 4, all inside the root at
        // index 0.
        sIncludes.setIncludes(0, new String[]{"layout_search_bar", "layout_search_input_page", "layout_show_on_map_search", "layout_specify_location"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.layout_search_bar, R.layout.layout_search_input_page, R.layout.layout_show_on_map_search, R.layout.layout_specify_location});
        sViewsWithIds = null;
    }

    public SearchScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 counts the root plus the four included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local fields, ids 0 to 7, that onFieldChange dispatches. The
        // included bindings are passed from indexes 3, 2, 1 and 4, in that argument order.
        super(bindingComponent, root, 8, (SearchBindingBase) bindings[3], (SearchBarBinding) bindings[2], (SearchBinding2) bindings[1], (SearchHeaderBindingBase) bindings[4]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        this.searchEmpty.invalidateAll();
        this.searchResults.invalidateAll();
        this.searchBar.invalidateAll();
        this.searchFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchEmpty.hasPendingBindings()) {
            return true;
        }
        if (this.searchResults.hasPendingBindings()) {
            return true;
        }
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        if (this.searchFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.searchViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeQueryText((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSearchType((ObservableInt) object, fieldId);
            case 3:
                return onChangeSpecifyLocation((SearchHeaderBindingBase) object, fieldId);
            case 4:
                return onChangeShowOnMapSearch((SearchBindingBase) object, fieldId);
            case 5:
                return onChangeSearchBar((SearchBinding2) object, fieldId);
            case 6:
                return onChangeSearchFlag((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeSearchInputPage((SearchBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoadingState(ObservableBoolean object, int fieldId) {
        // Whole-value changes arrive with field id 0; every handler here ignores any other id.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeQueryText(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSearchType(ObservableInt object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSpecifyLocation(SearchHeaderBindingBase object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bits 0x8, 0x10, 0x20 and 0x80 are in no mask that executeBindings tests. A change to
            // an included binding therefore only causes a pass that runs the included bindings
            // again.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeShowOnMapSearch(SearchBindingBase object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSearchBar(SearchBinding2 object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSearchFlag(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeSearchInputPage(SearchBarBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchViewModel searchViewModel = this.searchViewModel;
        int state = 0;
        boolean isLoading;
        ObservableInt stateField;
        int searchBarVisibility;
        boolean isSearching;
        if ((0x347L & dirtyFlags) != 0L) {
            // Mask 0x307 covers loading, searchBarVisible and state, plus a new model or a full
            // rebind, because the empty view depends on all three observables.
            long loadingDirty = dirtyFlags & 0x307L;
            if (loadingDirty != 0L) {
                ObservableBoolean loading;
                if (searchViewModel != null) {
                    loading = searchViewModel.loading;
                } else {
                    loading = null;
                }
                // Registering field 0 routes later loading changes to onChangeLoadingState. With a
                // null model, updateRegistration clears that registration.
                updateRegistration(0, loading);
                if (loading != null) {
                    isLoading = loading.get();
                } else {
                    isLoading = false;
                }
                if (loadingDirty != 0L) {
                    if (isLoading) {
                        // Bit 0x1000 (not loading) later allows the empty-view check to read
                        // state; 0x2000 marks loading.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                isLoading = false;
            }
            long stateDirty = dirtyFlags & 0x304L;
            if (stateDirty != 0L) {
                if (searchViewModel != null) {
                    stateField = searchViewModel.state;
                } else {
                    stateField = null;
                }
                updateRegistration(2, stateField);
                if (stateField != null) {
                    state = stateField.get();
                }
                int isMapState;
                // Only state 2 shows the searchBar binding's root. For example, state 1 gives GONE
                // (8) and state 2 gives VISIBLE (0).
                if (state == 2) {
                    isMapState = 1;
                } else {
                    isMapState = 0;
                }
                if (stateDirty != 0L) {
                    dirtyFlags |= isMapState != 0 ? 2048L : 1024L;
                }
                searchBarVisibility = isMapState != 0 ? 0 : 8;
            } else {
                stateField = null;
                searchBarVisibility = 0;
                state = 0;
            }
            long searchingDirty = dirtyFlags & 0x344L;
            if (searchingDirty != 0L) {
                ObservableBoolean searching;
                if (searchViewModel != null) {
                    searching = searchViewModel.searching;
                } else {
                    searching = null;
                }
                updateRegistration(6, searching);
                if (searching != null) {
                    isSearching = searching.get();
                } else {
                    isSearching = false;
                }
                if (searchingDirty != 0L) {
                    long flags;
                    long extraFlags;
                    // Searching sets 0x80000 and 0x2000000, which open the filter and results
                    // checks below; not searching sets 0x40000 and 0x1000000.
                    if (isSearching) {
                        flags = dirtyFlags | 0x80000L;
                        extraFlags = 33554432L;
                    } else {
                        flags = dirtyFlags | 0x40000L;
                        extraFlags = 16777216L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
            } else {
                isSearching = false;
            }
        } else {
            stateField = null;
            searchBarVisibility = 0;
            isSearching = false;
            state = 0;
            isLoading = false;
        }
        int showFilter;
        int showResults;
        int showEmpty;
        // stateField may still be null here when the 0x304 group was clean, so it is fetched from
        // the model again before state is read.
        if ((0x2081000L & dirtyFlags) != 0L) {
            if (searchViewModel != null) {
                stateField = searchViewModel.state;
            }
            updateRegistration(2, stateField);
            if (stateField != null) {
                state = stateField.get();
            }
            // The filter needs searching and state 3. The empty view needs not loading and a state
            // other than 0. The results need searching and state 1.
            if ((0x80000L & dirtyFlags) != 0L && state == 3) {
                showFilter = 1;
            } else {
                showFilter = 0;
            }
            if ((0x1000L & dirtyFlags) != 0L && state != 0) {
                showEmpty = 1;
            } else {
                showEmpty = 0;
            }
            if ((0x2000000L & dirtyFlags) != 0L) {
                showResults = state == 1 ? 1 : 0;
            } else {
                showResults = 0;
            }
        } else {
            showFilter = 0;
            showEmpty = 0;
            showResults = 0;
        }
        long emptyDirty = dirtyFlags & 0x307L;
        if (emptyDirty != 0L) {
            // Loading also counts, so showEmpty ends up as loading or a state other than 0. For
            // example, state 0 while loading gives 1, and state 0 while idle gives 0.
            if (isLoading) {
                showEmpty = 1;
            }
            if (emptyDirty != 0L) {
                if (showEmpty != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            showEmpty = 0;
        }
        long resultsDirty = dirtyFlags & 0x344L;
        int searchFilterVisibility;
        int searchResultsVisibility;
        if (resultsDirty != 0L) {
            // Without an active search, the filter and the results are both hidden whatever the
            // state is.
            if (!isSearching) {
                showFilter = 0;
            }
            if (!isSearching) {
                showResults = 0;
            }
            if (resultsDirty != 0L) {
                dirtyFlags |= showFilter != 0 ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x344L) != 0L) {
                dirtyFlags |= showResults != 0 ? 131072L : 65536L;
            }
            searchFilterVisibility = showFilter != 0 ? 0 : 8;
            if (showResults == 0) {
                searchResultsVisibility = 8;
            } else {
                searchResultsVisibility = 0;
            }
        } else {
            searchFilterVisibility = 0;
            searchResultsVisibility = 0;
        }
        boolean hasQueryText;
        // searchBarVisible is read, and registered as field 1, only when showEmpty set bit
        // 0x800000.
        if ((dirtyFlags & 0x800000L) != 0L) {
            ObservableBoolean queryText;
            if (searchViewModel != null) {
                queryText = searchViewModel.searchBarVisible;
            } else {
                queryText = null;
            }
            updateRegistration(1, queryText);
            if (queryText != null) {
                hasQueryText = queryText.get();
            } else {
                hasQueryText = false;
            }
        } else {
            hasQueryText = false;
        }
        long queryDirty = dirtyFlags & 0x307L;
        int searchEmptyVisibility;
        if (queryDirty != 0L) {
            // The empty layout needs both showEmpty and searchBarVisible. For example, state 1,
            // not loading and searchBarVisible true gives VISIBLE, while searchBarVisible false
            // gives GONE.
            if (showEmpty == 0) {
                hasQueryText = false;
            }
            if (queryDirty != 0L) {
                dirtyFlags |= hasQueryText ? 32768L : 16384L;
            }
            if (!hasQueryText) {
                searchEmptyVisibility = 8;
            } else {
                searchEmptyVisibility = 0;
            }
        } else {
            searchEmptyVisibility = 0;
        }
        if ((0x304L & dirtyFlags) != 0L) {
            this.searchBar.getRoot().setVisibility(searchBarVisibility);
        }
        // A new model or a full rebind hands the same model, which may be null, to every included
        // binding.
        if ((0x300L & dirtyFlags) != 0L) {
            this.searchBar.setViewModel(searchViewModel);
            this.searchResults.setViewModel(searchViewModel);
            this.searchEmpty.setViewModel(searchViewModel);
            this.searchFilter.setViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0x344L) != 0L) {
            this.searchResults.getRoot().setVisibility(searchResultsVisibility);
            this.searchFilter.getRoot().setVisibility(searchFilterVisibility);
        }
        if ((dirtyFlags & 0x307L) != 0L) {
            this.searchEmpty.getRoot().setVisibility(searchEmptyVisibility);
        }
        // The included bindings run last, so they bind with the model just passed to them within
        // this same pass.
        executeBindingsOn(this.searchEmpty);
        executeBindingsOn(this.searchResults);
        executeBindingsOn(this.searchBar);
        executeBindingsOn(this.searchFilter);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (34 == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
