/*
 * Holds direct references to the views of the add-events layout, namely a title, a count, a close
 * button, an icon, a list and a selected-type label, together with the AddEventsViewModel they
 * display. A subclass fills these references through the constructor and implements setViewModel
 * to store the model.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;

public abstract class AddEventsBaseBinding extends ViewDataBinding {
    /**
     * Protected so that the concrete subclass can store it in setViewModel and read it while
     * binding.
     */
    protected AddEventsViewModel viewModel;

    public final LinearLayout rootLayout;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final TextView countText;

    public final ImageButton closeButton;

    public final ImageView iconView;

    public final RecyclerView subTypesList;

    public final TextView selectedTypeText;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields;
     * every view argument is kept exactly as given, with no null check here.
     */
    protected AddEventsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, LinearLayout contentLayout, TextView titleText, TextView countText, ImageButton closeButton, ImageView iconView, RecyclerView subTypesList, TextView selectedTypeText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.countText = countText;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.subTypesList = subTypesList;
        this.selectedTypeText = selectedTypeText;
    }

    /**
     * The implementing class decides how a new model is stored and when the views are refreshed.
     */
    public abstract void setViewModel(AddEventsViewModel viewModel);
}
