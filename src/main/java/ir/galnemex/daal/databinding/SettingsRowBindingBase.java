/*
 * Abstract base for a settings row that holds a title, a more button and a subtitle. It also holds
 * the QuickSettingItem and SettingsViewModel that implementations of the two setters store and
 * bind.
 */
package ir.galnemex.daal.databinding;

public abstract class SettingsRowBindingBase extends android.databinding.ViewDataBinding {
	
	public abstract void setViewModel(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel viewModel);
	
	public abstract void setSettingsItem(ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem settingsItem);
	
	/**
	 * Argument order is title, more button, subtitle. Each is kept as a final public field, and
	 * localFieldCount passes through to ViewDataBinding.
	 */
	protected SettingsRowBindingBase(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
		, android.widget.TextView _FIELD_0
		, android.widget.ImageView _FIELD_1
		, android.widget.TextView _FIELD_2
		) {
		super(bindingComponent, root, localFieldCount);
		this.viewTitle = _FIELD_0;
		this.moreButton = _FIELD_1;
		this.viewSubtitle = _FIELD_2;
	}
	protected ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem settingsItem;
	protected ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel viewModel;
	// views
	public final android.widget.TextView viewTitle;
	public final android.widget.ImageView moreButton;
	public final android.widget.TextView viewSubtitle;
}
