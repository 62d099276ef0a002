/*
 * Abstract base for the update dialog binding. It holds only the UpdateDialogViewModel field and
 * declares setViewModel, while the views live in the subclass.
 */
package ir.galnemex.daal.databinding;

public abstract class UpdateDialogBindingBase extends android.databinding.ViewDataBinding {
	
	public abstract void setViewModel(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel viewModel);
	
	protected UpdateDialogBindingBase(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
		) {
		super(bindingComponent, root, localFieldCount);
	}
	protected ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel viewModel;
}
