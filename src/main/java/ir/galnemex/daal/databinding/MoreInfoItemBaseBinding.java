/*
 * Abstract base for a list item binding that exposes the item's image and title views and keeps
 * the MoreInfoItem that a concrete subclass binds.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoItem;

public abstract class MoreInfoItemBaseBinding extends ViewDataBinding {
    public final ImageView image;
    protected MoreInfoItem viewModel;
    public final TextView title;

    /**
     * MoreInfoItemBinding implements this by storing the item and scheduling a rebind.
     */
    public abstract void setViewModel(MoreInfoItem viewModel);

    protected MoreInfoItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView image, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
    }
}
