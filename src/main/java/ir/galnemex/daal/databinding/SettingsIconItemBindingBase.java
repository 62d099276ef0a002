/*
 * Abstract base for the icon item binding. It holds the icon and title views and the RadioOption
 * that setSettingsItem implementations store and bind.
 */
package ir.galnemex.daal.databinding;

public abstract class SettingsIconItemBindingBase extends android.databinding.ViewDataBinding {
	
	public abstract void setSettingsItem(ir.galnemex.daal.screens.dashboard.dialog.settings.item.RadioOption settingsItem);
	
	/**
	 * The icon comes before the title in the argument list, and localFieldCount passes through to
	 * ViewDataBinding.
	 */
	protected SettingsIconItemBindingBase(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
		, android.widget.ImageView _FIELD_0
		, android.widget.TextView _FIELD_1
		) {
		super(bindingComponent, root, localFieldCount);
		this.icon = _FIELD_0;
		this.title = _FIELD_1;
	}
	protected ir.galnemex.daal.screens.dashboard.dialog.settings.item.RadioOption settingsItem;
	// views
	public final android.widget.ImageView icon;
	public final android.widget.TextView title;
}
