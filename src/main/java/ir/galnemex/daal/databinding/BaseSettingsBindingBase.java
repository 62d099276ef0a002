/*
 * Abstract binding for a settings screen that holds the title text, back button, pages container
 * and top divider views, plus the BaseSettingsViewModel that subclasses bind to them through
 * setViewModel.
 */
package ir.galnemex.daal.databinding;

public abstract class BaseSettingsBindingBase extends android.databinding.ViewDataBinding {
	
	public abstract void setViewModel(ir.galnemex.daal.screens.dashboard.dialog.settings.BaseSettingsViewModel viewModel);
	
	/**
	 * Views arrive in a fixed order (title, back button, container, divider) and are stored as
	 * final fields. localFieldCount is passed on to ViewDataBinding as the number of observables a
	 * subclass may register.
	 */
	protected BaseSettingsBindingBase(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
		, android.widget.TextView _FIELD_0
		, android.widget.ImageView _FIELD_1
		, android.widget.FrameLayout _FIELD_2
		, android.view.View _FIELD_3
		) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = _FIELD_0;
		this.backButton = _FIELD_1;
		this.pagesContainer = _FIELD_2;
		this.topAreaDivider = _FIELD_3;
	}
	protected ir.galnemex.daal.screens.dashboard.dialog.settings.BaseSettingsViewModel viewModel;
	// views
	public final android.widget.TextView titleText;
	public final android.widget.ImageView backButton;
	public final android.widget.FrameLayout pagesContainer;
	public final android.view.View topAreaDivider;
}
