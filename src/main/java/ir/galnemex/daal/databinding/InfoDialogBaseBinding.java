/*
 * Keeps the views of an information dialog, namely a title, a scrollable message, a primary text
 * button and a secondary text button, plus the CustomizableDialog model they show. The subclass
 * supplies the views through the constructor and implements setViewModel.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.galnemex.daal.components.views.dialog.CustomizableDialog;

public abstract class InfoDialogBaseBinding extends ViewDataBinding {
    /**
     * Named viewModel but typed CustomizableDialog; the subclass reads it for texts and flags and
     * when handling clicks.
     */
    protected CustomizableDialog viewModel;


    public final TextView messageText;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final TextView secondaryButton;

    public final TextView primaryButton;

    protected InfoDialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView messageText, ScrollView scrollView, TextView titleText, TextView secondaryButton, TextView primaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
    }
    public abstract void setViewModel(CustomizableDialog viewModel);

}
