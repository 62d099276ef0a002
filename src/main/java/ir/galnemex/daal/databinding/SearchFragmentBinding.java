/*
 * Binds the search screen's views to a SearchViewModel. Six observables on that view model drive
 * which views are visible: five ObservableBooleans and the poiTypes list. The first four POI types
 * fill four image buttons and four word labels, and eight click listeners route back into view
 * model calls. setViewModel and the change handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers on
 * whatever observables the current view model holds, and updates only the views whose bits are
 * set; every click arrives at onItemClick keyed by the id its listener was built with.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ImageLoader;
import ir.galnemex.daal.helper.ui.speechrecognition.RecognitionProgressView;
import ir.galnemex.daal.models.configuration.poi.PoiType;
import ir.galnemex.daal.screens.search.SearchViewModel;

/**
 * The image views, containers and viewModel field used below are inherited, filled by the super
 * call in the private constructor; this class adds the extra views, the listeners and the
 * dirty-bit logic.
 */
public class SearchFragmentBinding extends SearchBarBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are reached by id rather than by binding tag. Their slots 13, 14 and 15 must
     * stay inside the 20 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is pinned to a fixed slot that the private constructor casts: slot 13 becomes
        // the divider View, 14 the ShimmerRecyclerView and 15 the RecognitionProgressView, so
        // moving a slot here means changing that cast as well.
        sViewsWithIds.put(R.id.distance_title_divider, 13);
        sViewsWithIds.put(R.id.search_results, 14);
        sViewsWithIds.put(R.id.recognition_view, 15);
    }

    /**
     * Shown while viewModel.blocking is false and hidden while it is true; see the 0xc1 section of
     * executeBindings.
     */
    private final LinearLayout resultsLayout;
    private final FloatingActionButton fab;
    /**
     * Visible while viewModel.clearVisible is true; its clicks go to case 8 of onItemClick.
     */
    private final TextView searchButton;
    /**
     * Its clicks go to case 6 of onItemClick, which calls onBackPressed.
     */
    private final TextView cancelText;
    /**
     * Visible only when dialogVisible is false and blocking is true; the combination is worked out
     * near the end of executeBindings.
     */
    private final FrameLayout recognitionContainer;
    /** The hot POI buttons' words, in poiTypes order. */
    private final TextView[] hotPoiWords;
    /**
     * Each listener carries the id that onItemClick switches on: 1 to 4 are the hot POIs by list
     * position plus one, 5 is voice search, 6 is back, and 7 and 8 both lead to onFabClicked.
     */
    private final View.OnClickListener fabListener;
    private final View.OnClickListener hotPoi3Listener;
    private final View.OnClickListener hotPoi1Listener;
    private final View.OnClickListener clearListener;
    private final View.OnClickListener hotPoi4Listener;
    private final View.OnClickListener hotPoi2Listener;
    private final View.OnClickListener hotPoi5Listener;
    private final View.OnClickListener backListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x80
     * before the first pass. It is read and written only under the lock on this, and the higher
     * bits that executeBindings derives are set on its local copy, never here.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills the bindings array, which the private constructor then
     * unpacks into fields.
     */
    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the size of the bindings array, so every index read in the other constructor, up
        // to 19, must be below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the six cases of onFieldChange and the
        // updateRegistration ids 0 to 5 in executeBindings.
        super(bindingComponent, root, 6, (View) bindings[13], (ImageView) bindings[5
                ], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[2
                ], (ImageView) bindings[4], (FrameLayout) bindings[12], (RecognitionProgressView) bindings[15
                ], (LinearLayout) bindings[0], (LinearLayout) bindings[1], (ShimmerRecyclerView) bindings[14
                ]);
        // executeBindings calls mBindingComponent.getImageLoader() for the hot POI icons, so a
        // missing binding component is caught here at construction rather than on the first
        // rebind.
        ensureBindingComponentIsNotNull(ImageLoader.class);
        // mapBindings found these views by their binding tags; once each view is held in a field
        // its tag is cleared, and the same is done for every view below.
        this.clearButton.setTag(null);
        this.searchIcon.setTag(null);
        this.micButton.setTag(null);
        this.backButton.setTag(null);
        this.searchBarIcon.setTag(null);
        this.fab = (FloatingActionButton) bindings[10];
        this.fab.setTag(null);
        this.searchButton = (TextView) bindings[11];
        this.searchButton.setTag(null);
        this.resultsLayout = (LinearLayout) bindings[7];
        this.resultsLayout.setTag(null);
        this.cancelText = (TextView) bindings[8];
        this.cancelText.setTag(null);
        this.recognitionContainer = (FrameLayout) bindings[9];
        this.recognitionContainer.setTag(null);
        // The four labels come from slots 16 to 19, the last slots the size of 20 allows.
        this.hotPoiWords = new TextView[] {(TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19]};
        for (TextView word : hotPoiWords) {
            word.setTag(null);
        }
        this.searchContainer.setTag(null);
        this.suggestionsContainer.setTag(null);
        this.resultsContainer.setTag(null);
        setRootTag(root);
        // Only eight listeners serve twelve clickable views: executeBindings gives each hot POI
        // word the same listener as the matching image button.
        this.fabListener = new PositionClickListener(this, 7);
        this.hotPoi3Listener = new PositionClickListener(this, 3);
        this.hotPoi1Listener = new PositionClickListener(this, 1);
        this.clearListener = new PositionClickListener(this, 8);
        this.hotPoi4Listener = new PositionClickListener(this, 4);
        this.hotPoi2Listener = new PositionClickListener(this, 2);
        this.hotPoi5Listener = new PositionClickListener(this, 5);
        this.backListener = new PositionClickListener(this, 6);
        // Forces the first executeBindings to be a full pass, which is the only kind that attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelShowingResultsChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelRecognizingChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelPoiTypesChanged((android.databinding.ObservableList<PoiType>) object, fieldId);
            case 3 :
                return onViewModelFabChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelContainerChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelHintChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.blocking, which feeds resultsLayout and recognitionContainer. Only
     * fieldId 0 marks the slot dirty; any other id returns false and leaves the flags alone.
     */
    private boolean onViewModelShowingResultsChanged(ObservableBoolean viewModelShowingResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.clearVisible, which only drives searchButton's visibility.
     */
    private boolean onViewModelRecognizingChanged(ObservableBoolean viewModelRecognizing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds viewModel.poiTypes; its size and first four entries drive the four hot POI
     * buttons and word labels.
     */
    private boolean onViewModelPoiTypesChanged(android.databinding.ObservableList<PoiType> viewModelPoiTypes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.moreVisible, which drives the fab's visibility.
     */
    private boolean onViewModelFabChanged(ObservableBoolean viewModelFab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.resultsVisible, which drives resultsContainer.
     */
    private boolean onViewModelContainerChanged(ObservableBoolean viewModelContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds viewModel.dialogVisible, which drives searchContainer and also takes part in
     * recognitionContainer's visibility.
     */
    private boolean onViewModelHintChanged(ObservableBoolean viewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // bits 0x1-0x20 mark the observed view model fields, 0x40 a new view model, 0x80 a full rebind
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during this pass sets fresh bits and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchViewModel viewModel = this.viewModel;
        boolean viewModelShowingResultsGet;
        boolean poiTypesSizeAbove2;
        boolean poiTypesSizeAbove3;
        boolean poiTypesSizeAbove1;
        boolean poiTypesSizeAbove0;
        boolean viewModelHintGet;
        int viewModelFabViewVISIBLEViewGONE;
        int hotPoi1Visibility;
        int viewModelShowingResultsViewGONEViewVISIBLE;
        android.databinding.ObservableList<PoiType> viewModelPoiTypes;
        int hotPoi3Visibility;
        int viewModelHintViewVISIBLEViewGONE;
        int hotPoi2Visibility;
        int viewModelRecognizingViewVISIBLEViewGONE;
        int hotPoi4Visibility;
        int viewModelContainerViewVISIBLEViewGONE;
        ObservableBoolean viewModelShowingResults;
        // Every bit the setters and handlers can set lies within 0xff, so this test fails only on
        // a pass with nothing to do; the else branch then gives the locals the zero values that no
        // guarded setter below will apply.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is 0x80 (full rebind), 0x40 (new view model) or 0x01 (blocking changed); the
            // other sections use the same pattern with their own slot bit.
            long showingResultsFlags = dirtyFlags & 0xc1L;
            if (showingResultsFlags != 0L) {
                if (viewModel != null) {
                    // read viewModel.showingResults
                    viewModelShowingResults = viewModel.blocking;
                } else {
                    viewModelShowingResults = null;
                }
                // Moves slot 0's listener onto the current view model's observable, so a replaced
                // view model stops feeding this binding; with a null view model the slot is
                // registered with null.
                updateRegistration(0, viewModelShowingResults);
                if (viewModelShowingResults != null) {
                    // read viewModel.showingResults.get()
                    viewModelShowingResultsGet = viewModelShowingResults.get();
                } else {
                    viewModelShowingResultsGet = false;
                }
                if (showingResultsFlags != 0L) {
                    dirtyFlags |= viewModelShowingResultsGet ? 0x20000L : 0x10000L;
                }
                // A null view model counts as false, so for example blocking false or absent gives
                // resultsLayout VISIBLE, and blocking true gives GONE.
                viewModelShowingResultsViewGONEViewVISIBLE = viewModelShowingResultsGet ? View.GONE : View.VISIBLE;
            } else {
                viewModelShowingResults = null;
                viewModelShowingResultsViewGONEViewVISIBLE = 0;
                viewModelShowingResultsGet = false;
            }
            long recognizingFlags = dirtyFlags & 0xc2L;
            if (recognizingFlags != 0L) {
                ObservableBoolean viewModelRecognizing;
                if (viewModel != null) {
                    // read viewModel.recognizing
                    viewModelRecognizing = viewModel.clearVisible;
                } else {
                    viewModelRecognizing = null;
                }
                updateRegistration(1, viewModelRecognizing);
                boolean viewModelRecognizingGet;
                if (viewModelRecognizing != null) {
                    // read viewModel.recognizing.get()
                    viewModelRecognizingGet = viewModelRecognizing.get();
                } else {
                    viewModelRecognizingGet = false;
                }
                if (recognizingFlags != 0L) {
                    dirtyFlags |= viewModelRecognizingGet ? 0x80000L : 0x40000L;
                }
                viewModelRecognizingViewVISIBLEViewGONE = viewModelRecognizingGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelRecognizingViewVISIBLEViewGONE = 0;
            }
            long poiTypesFlags = dirtyFlags & 0xc4L;
            if (poiTypesFlags != 0L) {
                if (viewModel != null) {
                    // read viewModel.poiTypes
                    viewModelPoiTypes = viewModel.poiTypes;
                } else {
                    viewModelPoiTypes = null;
                }
                updateRegistration(2, viewModelPoiTypes);
                int viewModelPoiTypesSize;
                if (viewModelPoiTypes != null) {
                    viewModelPoiTypesSize = viewModelPoiTypes.size();
                } else {
                    viewModelPoiTypesSize = 0;
                }
                // Each flag says whether index n exists in poiTypes, with a null list counted as
                // size 0. For size 2, above0 and above1 are true and above2 and above3 are false,
                // so the first two hot POIs become VISIBLE and the last two GONE.
                poiTypesSizeAbove2 = viewModelPoiTypesSize > 2;
                poiTypesSizeAbove3 = viewModelPoiTypesSize > 3;
                poiTypesSizeAbove0 = viewModelPoiTypesSize > 0;
                poiTypesSizeAbove1 = viewModelPoiTypesSize > 1;
                if (poiTypesFlags != 0L) {
                    // The bits set here are tested later before get is called on an index:
                    // 0x2000000000 for index 0, 0x200000 for 1, 0x8000000 for 2 and 0x200000000
                    // for 3. Each is set only when size exceeds that index, so get is never
                    // reached with an index past the end.
                    if (poiTypesSizeAbove2) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (poiTypesSizeAbove3) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (poiTypesSizeAbove0) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (poiTypesSizeAbove1) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                hotPoi3Visibility = poiTypesSizeAbove2 ? View.VISIBLE : View.GONE;
                hotPoi4Visibility = poiTypesSizeAbove3 ? View.VISIBLE : View.GONE;
                hotPoi1Visibility = poiTypesSizeAbove0 ? View.VISIBLE : View.GONE;
                hotPoi2Visibility = poiTypesSizeAbove1 ? View.VISIBLE : View.GONE;
            } else {
                viewModelPoiTypes = null;
                poiTypesSizeAbove0 = false;
                poiTypesSizeAbove1 = false;
                poiTypesSizeAbove2 = false;
                hotPoi4Visibility = 0;
                poiTypesSizeAbove3 = false;
                hotPoi3Visibility = 0;
                hotPoi1Visibility = 0;
                hotPoi2Visibility = 0;
            }
            long fabFlags = dirtyFlags & 0xc8L;
            if (fabFlags != 0L) {
                ObservableBoolean viewModelFab;
                if (viewModel != null) {
                    // read viewModel.fab
                    viewModelFab = viewModel.moreVisible;
                } else {
                    viewModelFab = null;
                }
                updateRegistration(3, viewModelFab);
                boolean viewModelFabGet;
                if (viewModelFab != null) {
                    // read viewModel.fab.get()
                    viewModelFabGet = viewModelFab.get();
                } else {
                    viewModelFabGet = false;
                }
                if (fabFlags != 0L) {
                    dirtyFlags |= viewModelFabGet ? 0x200L : 0x100L;
                }
                viewModelFabViewVISIBLEViewGONE = viewModelFabGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelFabViewVISIBLEViewGONE = 0;
            }
            long containerFlags = dirtyFlags & 0xd0L;
            if (containerFlags != 0L) {
                ObservableBoolean viewModelContainer;
                if (viewModel != null) {
                    // read viewModel.container
                    viewModelContainer = viewModel.resultsVisible;
                } else {
                    viewModelContainer = null;
                }
                updateRegistration(4, viewModelContainer);
                boolean viewModelContainerGet;
                if (viewModelContainer != null) {
                    // read viewModel.container.get()
                    viewModelContainerGet = viewModelContainer.get();
                } else {
                    viewModelContainerGet = false;
                }
                if (containerFlags != 0L) {
                    dirtyFlags |= viewModelContainerGet ? 0x800000L : 0x400000L;
                }
                viewModelContainerViewVISIBLEViewGONE = viewModelContainerGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelContainerViewVISIBLEViewGONE = 0;
            }
            // 0xe1 adds blocking's bit 0x01 to dialogVisible's 0x20 because recognitionContainer
            // depends on both, so a change to blocking alone still re-reads dialogVisible here.
            long hintFlags = dirtyFlags & 0xe1L;
            if (hintFlags != 0L) {
                ObservableBoolean viewModelHint;
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.dialogVisible;
                } else {
                    viewModelHint = null;
                }
                updateRegistration(5, viewModelHint);
                if (viewModelHint != null) {
                    // read viewModel.hint.get()
                    viewModelHintGet = viewModelHint.get();
                } else {
                    viewModelHintGet = false;
                }
                // 0x400 marks dialogVisible as false; it makes the block after the icon lookups
                // re-read blocking for recognitionContainer.
                if (hintFlags != 0L) {
                    if (viewModelHintGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Only 0x80, 0x40 or 0x20 concern searchContainer; on a pass where only blocking
                // changed, its visibility stays 0, and the setter for it is skipped by the same
                // 0xe0 guard.
                if ((dirtyFlags & 0xe0L) != 0L) {
                    dirtyFlags |= viewModelHintGet ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xe0L) != 0L) {
                    viewModelHintViewVISIBLEViewGONE = viewModelHintGet ? View.VISIBLE : View.GONE;
                } else {
                    viewModelHintViewVISIBLEViewGONE = 0;
                }
            } else {
                viewModelHintViewVISIBLEViewGONE = 0;
                viewModelHintGet = false;
            }
        } else {
            viewModelPoiTypes = null;
            viewModelShowingResults = null;
            hotPoi4Visibility = 0;
            poiTypesSizeAbove0 = false;
            hotPoi3Visibility = 0;
            viewModelHintGet = false;
            hotPoi2Visibility = 0;
            hotPoi1Visibility = 0;
            viewModelRecognizingViewVISIBLEViewGONE = 0;
            viewModelFabViewVISIBLEViewGONE = 0;
            poiTypesSizeAbove1 = false;
            poiTypesSizeAbove2 = false;
            viewModelShowingResultsGet = false;
            viewModelContainerViewVISIBLEViewGONE = 0;
            poiTypesSizeAbove3 = false;
            viewModelHintViewVISIBLEViewGONE = 0;
            viewModelShowingResultsViewGONEViewVISIBLE = 0;
        }
        String viewModelPoiTypesGet1MapIcon;
        // Reached only when the list holds at least two entries, so get(1) is in range; a null
        // entry or a null list gives a null icon.
        if ((dirtyFlags & 0x200000L) != 0L) {
            PoiType viewModelPoiTypesGet1;
            if (viewModelPoiTypes != null) {
                // read viewModel.poiTypes.get(1)
                viewModelPoiTypesGet1 = viewModelPoiTypes.get(1);
            } else {
                viewModelPoiTypesGet1 = null;
            }
            if (viewModelPoiTypesGet1 != null) {
                viewModelPoiTypesGet1MapIcon = viewModelPoiTypesGet1.getMapIcon();
            } else {
                viewModelPoiTypesGet1MapIcon = null;
            }
        } else {
            viewModelPoiTypesGet1MapIcon = null;
        }
        boolean hintOrNotShowingResults;
        // Runs only when dialogVisible is false. blocking is read again because the first section
        // skips it when only dialogVisible changed, and hintOrNotShowingResults is set to the
        // opposite of blocking.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (viewModel != null) {
                // read viewModel.showingResults
                viewModelShowingResults = viewModel.blocking;
            }
            updateRegistration(0, viewModelShowingResults);
            if (viewModelShowingResults != null) {
                // read viewModel.showingResults.get()
                viewModelShowingResultsGet = viewModelShowingResults.get();
            }
            if ((dirtyFlags & 0xc1L) != 0L) {
                dirtyFlags |= viewModelShowingResultsGet ? 0x20000L : 0x10000L;
            }
            // read !viewModel.showingResults.get()
            hintOrNotShowingResults = !viewModelShowingResultsGet;
        } else {
            hintOrNotShowingResults = false;
        }
        String viewModelPoiTypesGet0MapIcon;
        // Index 0 is read only when the list is non-empty.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            PoiType viewModelPoiTypesGet0;
            if (viewModelPoiTypes != null) {
                // read viewModel.poiTypes.get(0)
                viewModelPoiTypesGet0 = viewModelPoiTypes.get(0);
            } else {
                viewModelPoiTypesGet0 = null;
            }
            if (viewModelPoiTypesGet0 != null) {
                viewModelPoiTypesGet0MapIcon = viewModelPoiTypesGet0.getMapIcon();
            } else {
                viewModelPoiTypesGet0MapIcon = null;
            }
        } else {
            viewModelPoiTypesGet0MapIcon = null;
        }
        String viewModelPoiTypesGet3MapIcon;
        // Index 3 is read only when the list holds at least four entries.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            PoiType viewModelPoiTypesGet3;
            if (viewModelPoiTypes != null) {
                // read viewModel.poiTypes.get(3)
                viewModelPoiTypesGet3 = viewModelPoiTypes.get(3);
            } else {
                viewModelPoiTypesGet3 = null;
            }
            if (viewModelPoiTypesGet3 != null) {
                viewModelPoiTypesGet3MapIcon = viewModelPoiTypesGet3.getMapIcon();
            } else {
                viewModelPoiTypesGet3MapIcon = null;
            }
        } else {
            viewModelPoiTypesGet3MapIcon = null;
        }
        String viewModelPoiTypesGet2MapIcon;
        // Index 2 is read only when the list holds at least three entries.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            PoiType viewModelPoiTypesGet2;
            if (viewModelPoiTypes != null) {
                // read viewModel.poiTypes.get(2)
                viewModelPoiTypesGet2 = viewModelPoiTypes.get(2);
            } else {
                viewModelPoiTypesGet2 = null;
            }
            if (viewModelPoiTypesGet2 != null) {
                viewModelPoiTypesGet2MapIcon = viewModelPoiTypesGet2.getMapIcon();
            } else {
                viewModelPoiTypesGet2MapIcon = null;
            }
        } else {
            viewModelPoiTypesGet2MapIcon = null;
        }
        // Worked cases: dialogVisible false and blocking true give false, so the container is
        // VISIBLE; dialogVisible true forces true and GONE; both false give true from the earlier
        // negation, so it is GONE as well.
        long recognitionFlags = dirtyFlags & 0xe1L;
        int recognitionContainerVisibility;
        if (recognitionFlags != 0L) {
            if (viewModelHintGet) {
                hintOrNotShowingResults = true;
            }
            if (recognitionFlags != 0L) {
                dirtyFlags |= hintOrNotShowingResults ? 0x2000L : 0x1000L;
            }
            recognitionContainerVisibility = !hintOrNotShowingResults ? View.VISIBLE : View.GONE;
        } else {
            recognitionContainerVisibility = 0;
        }
        // An icon is kept only for an index the list has; the rest become null before being handed
        // to the image loader.
        long poiTypesIconFlags = dirtyFlags & 0xc4L;
        String hotPoi3Icon;
        String hotPoi1Icon;
        String hotPoi4Icon;
        if (poiTypesIconFlags != 0L) {
            if (!poiTypesSizeAbove1) {
                viewModelPoiTypesGet1MapIcon = null;
            }
            hotPoi3Icon = !poiTypesSizeAbove2 ? null : viewModelPoiTypesGet2MapIcon;
            hotPoi1Icon = poiTypesSizeAbove0 ? viewModelPoiTypesGet0MapIcon : null;
            hotPoi4Icon = !poiTypesSizeAbove3 ? null : viewModelPoiTypesGet3MapIcon;
        } else {
            hotPoi4Icon = null;
            viewModelPoiTypesGet1MapIcon = null;
            hotPoi1Icon = null;
            hotPoi3Icon = null;
        }
        // The four image buttons show poiTypes entries in this order: backButton index 0,
        // searchIcon index 1, searchBarIcon index 2, clearButton index 3. Each is loaded at the
        // search_hot_poi_height dimension.
        if (poiTypesIconFlags != 0L) {
            this.clearButton.setVisibility(hotPoi4Visibility);
            this.mBindingComponent.getImageLoader().loadImage(this.clearButton, hotPoi4Icon, 0.0F,
                    this.clearButton.getResources().getDimension(R.dimen.search_hot_poi_height));
            this.searchIcon.setVisibility(hotPoi2Visibility);
            this.mBindingComponent.getImageLoader().loadImage(this.searchIcon, viewModelPoiTypesGet1MapIcon, 0.0F,
                    this.searchIcon.getResources().getDimension(R.dimen.search_hot_poi_height));
            this.backButton.setVisibility(hotPoi1Visibility);
            this.mBindingComponent.getImageLoader().loadImage(this.backButton, hotPoi1Icon, 0.0F,
                    this.backButton.getResources().getDimension(R.dimen.search_hot_poi_height));
            this.searchBarIcon.setVisibility(hotPoi3Visibility);
            this.mBindingComponent.getImageLoader().loadImage(this.searchBarIcon, hotPoi3Icon, 0.0F,
                    this.searchBarIcon.getResources().getDimension(R.dimen.search_hot_poi_height));
            // Word label i shows the title at index i and is hidden when the list has no such
            // entry; the size check comes before get(i), so a short or null list never reaches
            // get.
            for (int i = 0; i < hotPoiWords.length; i++) {
                hotPoiWords[i].setText(viewModelPoiTypes != null && viewModelPoiTypes.size() > i ? viewModelPoiTypes.get(i).getTitle() : null);
                hotPoiWords[i].setVisibility(viewModelPoiTypes != null && viewModelPoiTypes.size() > i ? View.VISIBLE : View.GONE);
            }
        }
        // The listeners are final fields that never change, so they are attached only on a full
        // rebind; a hot POI word and its image button share one listener and thus one onItemClick
        // case.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.clearButton.setOnClickListener(hotPoi4Listener);
            this.searchIcon.setOnClickListener(hotPoi2Listener);
            this.micButton.setOnClickListener(hotPoi5Listener);
            this.backButton.setOnClickListener(hotPoi1Listener);
            this.searchBarIcon.setOnClickListener(hotPoi3Listener);
            this.hotPoiWords[0].setOnClickListener(hotPoi1Listener);
            this.hotPoiWords[1].setOnClickListener(hotPoi2Listener);
            this.hotPoiWords[2].setOnClickListener(hotPoi3Listener);
            this.hotPoiWords[3].setOnClickListener(hotPoi4Listener);
            this.fab.setOnClickListener(fabListener);
            this.searchButton.setOnClickListener(clearListener);
            this.cancelText.setOnClickListener(backListener);
        }
        // Each setter below uses the same mask as the section that computed its value, so the zero
        // placeholders from skipped sections never reach a view.
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.fab.setVisibility(viewModelFabViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.searchButton.setVisibility(viewModelRecognizingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.resultsLayout.setVisibility(viewModelShowingResultsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xe1L) != 0L) {
            this.recognitionContainer.setVisibility(recognitionContainerVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            this.searchContainer.setVisibility(viewModelHintViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.resultsContainer.setVisibility(viewModelContainerViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Cases 1 to 4 read poiTypes at index sourceId minus one and pass that entry's type to
            // onHotPoiClicked. The buttons and words for an index are visible only when the list
            // is long enough to hold it.
            case 1: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    android.databinding.ObservableList<PoiType> viewModelPoiTypes = viewModel.poiTypes;
                    if (viewModelPoiTypes != null) {
                        PoiType poiType = viewModelPoiTypes.get(0);
                        if (poiType != null) {
                            viewModel.onHotPoiClicked(poiType.getType());
                        }
                    }
                }
                break;
            }
            case 2: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    android.databinding.ObservableList<PoiType> viewModelPoiTypes = viewModel.poiTypes;
                    if (viewModelPoiTypes != null) {
                        PoiType poiType = viewModelPoiTypes.get(1);
                        if (poiType != null) {
                            viewModel.onHotPoiClicked(poiType.getType());
                        }
                    }
                }
                break;
            }
            case 3: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    android.databinding.ObservableList<PoiType> viewModelPoiTypes = viewModel.poiTypes;
                    if (viewModelPoiTypes != null) {
                        PoiType poiType = viewModelPoiTypes.get(2);
                        if (poiType != null) {
                            viewModel.onHotPoiClicked(poiType.getType());
                        }
                    }
                }
                break;
            }
            case 4: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    android.databinding.ObservableList<PoiType> viewModelPoiTypes = viewModel.poiTypes;
                    if (viewModelPoiTypes != null) {
                        PoiType poiType = viewModelPoiTypes.get(3);
                        if (poiType != null) {
                            viewModel.onHotPoiClicked(poiType.getType());
                        }
                    }
                }
                break;
            }
            // Sent by micButton's listener.
            case 5: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.startVoiceSearch();
                }
                break;
            }
            // Sent by cancelText's listener.
            case 6: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackPressed();
                }
                break;
            }
            // Cases 7 and 8 come from the fab and from searchButton; both call onFabClicked.
            case 7: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFabClicked();
                }
                break;
            }
            case 8: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFabClicked();
                }
                break;
            }
            default:
                break;
        }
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
