/*
 * Holds the items, title and visibility of a bottom sheet of extra info entries as data-binding
 * observables. showItems replaces the list, tells every listener and makes the sheet visible, and
 * clicking any item clears and hides it.
 */
package ir.galnemex.daal.screens.dashboard.layouts.moreInfo;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoBottomViewModel extends LifeCycleAwareViewModel<MoreInfoBottomViewModel.MoreInfoListener> {

    public ObservableBoolean isVisible = new ObservableBoolean(false);
    public ObservableBoolean isProgressVisible = new ObservableBoolean(true);
    public ObservableField<String> title = new ObservableField<>();

    private List<MoreInfoItem> items = new ArrayList<>();
    private MoreInfoItem.ItemClickListener itemClickListener = new MoreInfoItem.ItemClickListener() {
        @Override
        public void onItemClick() {
            clearItems();
        }
    };

    /**
     * A null list is ignored and the current items stay; an empty list still shows the sheet with
     * no entries.
     */
    public void showItems(String title, List<MoreInfoItem> infoList) {
        if (infoList == null) return;
        items.clear();
        items.addAll(infoList);
        List<MoreInfoListener> listeners = getViews();
        for (MoreInfoListener listener : listeners) {
            listener.onItemsChanged(infoList);
        }
        for (MoreInfoItem item : infoList) {
            item.setClickListener(itemClickListener);
        }
        this.title.set(title);
        isVisible.set(true);
    }

    public void clearItems() {
        items.clear();
        this.title.set("");
        isVisible.set(false);
    }

    /**
     * Returns true when the back press hid the sheet; unlike clearItems, it keeps the items and
     * the title.
     */
    public boolean onBackPressed() {
        if (isVisible.get()) {
            isVisible.set(false);
            return true;
        }
        return false;
    }

    public interface MoreInfoListener {
        void onItemsChanged(List<MoreInfoItem> items);
    }

    /**
     * Returns the internal list itself, so it changes with later showItems and clearItems calls.
     */
    public List<MoreInfoItem> getInfoItems() {
        return items;
    }

    public void showProgress() {
        isProgressVisible.set(true);
    }

    public void hideProgress() {
        isProgressVisible.set(false);
    }
}
