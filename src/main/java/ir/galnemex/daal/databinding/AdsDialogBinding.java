package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.ads.AdsDialogFragmentViewModel;

/**
 * Binding to the layout for showing an advertising company details
 */
public abstract class AdsDialogBinding extends ViewDataBinding {

    /**
     * The {@link AdsDialogFragmentViewModel} that this layout is bound to
     */
    protected AdsDialogFragmentViewModel viewModel;

    /**
     * No views are exposed as fields. The implementation keeps its views private.
     */
    protected AdsDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Sets the viewModel
     *
     * @param viewModel viewModel to be set
     */
    public abstract void setViewModel(AdsDialogFragmentViewModel viewModel);
}
