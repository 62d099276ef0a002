/*
 * Abstract base for an offline map row binding: it holds the card, progress bar, size and date
 * views passed in by a concrete subclass, plus the OfflineMapItem and OfflineMapViewModel that the
 * subclass binds.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.components.views.customViews.CustomProgressBar;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.OfflineMapItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapViewModel;

public abstract class OfflineMapItemBaseBinding extends ViewDataBinding {
    public final CardView card;
    protected OfflineMapItem mapItem;
    public final TextView dateText;
    public final CustomProgressBar progressBar;
    public final TextView sizeText;
    protected OfflineMapViewModel viewModel;

    public abstract void setMapItem(OfflineMapItem offlineMapItem);

    public abstract void setViewModel(OfflineMapViewModel offlineMapViewModel);

    /**
     * Parameter order differs from field order, so the subclass must pass the views by position,
     * card first and dateText last.
     */
    protected OfflineMapItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, CardView card, CustomProgressBar progressBar, TextView sizeText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.dateText = dateText;
    }
}
