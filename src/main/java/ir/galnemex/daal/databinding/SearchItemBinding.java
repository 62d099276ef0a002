/*
 * Binds one search result row to a SearchResult and routes clicks on its card to the
 * SearchViewModel. setItem and the item's distance-visible observable set dirty bits and request a
 * rebind. executeBindings then takes and clears those bits, fills the texts and icon from the
 * item, and shows or hides three views. The view model only matters at click time, when
 * onItemClick passes the current item to it.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.screens.search.SearchResult;
import ir.galnemex.daal.screens.search.SearchViewModel;

public class SearchItemBinding extends SearchItemBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id here; mapBindings finds all seven through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final CardView card;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public SearchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card, and the others are cast in the order the super constructor takes
        // them. The 1 is the single observable slot, used for the item's distance-visible
        // ObservableBoolean.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[5
                ], (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[6
                ], (TextView) bindings[2]);
        // Both getImageResourceSetter and getImageLoader are called on the binding component in
        // executeBindings.
        ensureBindingComponentIsNotNull(ImageResourceSetter.class);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.distanceView.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.hotPoiView.setTag(null);
        setRootTag(root);
        // The 1 is the only source id; onItemClick does not look at it.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks tested in executeBindings (0xb, 0xa and 0x8), so this bit
            // alone refreshes every view and attaches the click listener.
            mDirtyFlags = 8L;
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
    public void setItem(SearchResult item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 is in masks 0xa and 0xb, so a new item refreshes the texts, the icon and the
            // three views tied to distance visibility.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in none of the masks executeBindings tests, so a new view model changes
            // no view; it is only used when onItemClick reads it.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemSelectionChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 is in 0xb but not 0xa, so a change in distance visibility only re-shows or hides
     * subtitleView, divider and distanceView without touching the texts.
     */
    private boolean onItemSelectionChanged(ObservableBoolean itemSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change made during this pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemSelectionViewGONEViewVISIBLE = 0;
        String itemSubtitle = null;
        boolean empty = false;
        ObservableBoolean itemSelection = null;
        boolean itemSelectionGet = false;
        Integer itemIconId = null;
        int itemIconIdUnboxed = 0;
        String itemCategory = null;
        String itemTitle = null;
        int emptyViewGONEViewGONE = 0;
        SearchViewModel viewModel = this.viewModel;
        SearchResult item = this.item;
        String itemDistance = null;

        // 0xb is a full rebind, a new item or a changed distance-visible observable, which are all
        // the cases that can alter any view here.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                    if (item != null) {
                        // read item.category
                        itemCategory = item.getCategory();
                        // read item.distance
                        itemDistance = item.getDistanceText();
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.iconId
                        itemIconId = item.getIconResId();
                    }


                    // read TextUtils.isEmpty(item.subtitle)
                    empty = TextUtils.isEmpty(itemSubtitle);
                // Bits 0x20, 0x10, 0x80 and 0x40 are set only on the local copy and are not tested
                // again in this method.
                if((dirtyFlags & 0xaL) != 0) {
                    if(empty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
                    emptyViewGONEViewGONE = empty ? View.GONE : View.VISIBLE;
                    // read safeUnbox(item.iconId)
                    itemIconIdUnboxed = safeUnbox(itemIconId);
            }
            // Re-read on every 0xb pass so that slot 0 follows the observable of the current item;
            // a null item registers null.
            if (item != null) {
                // read item.selection
                itemSelection = item.getDistanceVisible();
            }
            updateRegistration(0, itemSelection);


            if (itemSelection != null) {
                // read item.selection.get()
                itemSelectionGet = itemSelection.get();
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(itemSelectionGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.selection.get() ? View.VISIBLE : View.GONE
                itemSelectionViewGONEViewVISIBLE = itemSelectionGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // titleView shows the item's subtitle and hides when it is empty, subtitleView shows
            // the distance text, and hotPoiView shows the title.
            TextViewBindingAdapter.setText(this.titleView, itemSubtitle);
            this.titleView.setVisibility(emptyViewGONEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleView, itemDistance);
            // safeUnbox turns a null icon id into 0. The resource id is set first and then
            // loadImage is called with the category, at the search_result_item_height dimension
            // for both sizes.
            this.mBindingComponent.getImageResourceSetter().setImageResource(this.iconView, itemIconIdUnboxed);
            this.mBindingComponent.getImageLoader().loadImage(this.iconView, itemCategory, this.iconView.getResources().getDimension(R.dimen.search_result_item_height),
                    this.iconView.getResources().getDimension(R.dimen.search_result_item_height));
            TextViewBindingAdapter.setText(this.hotPoiView, itemTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.subtitleView.setVisibility(itemSelectionViewGONEViewVISIBLE);
            this.divider.setVisibility(itemSelectionViewGONEViewVISIBLE);
            this.distanceView.setVisibility(itemSelectionViewGONEViewVISIBLE);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time; the item is passed on even when it is null, but
        // nothing happens without a view model.
        SearchViewModel viewModel = this.viewModel;
        SearchResult item = this.item;

        if (viewModel != null) {
            viewModel.onResultClicked(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 11 selects the item and 34 the view model, the same ids the two setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (11 == variableId) {
            setItem((SearchResult) variable);
            return true;
        }
        if (34 == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
