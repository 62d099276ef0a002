/*
 * Binds a RadioOption to a row with an icon and a title. The option's label fills title, and its
 * observable icon resource is applied through the binding component's ImageResourceSetter. The
 * dirty bits are 0x1 for an icon value change, 0x2 for a replaced option and 0x4 for full
 * invalidation. executeBindings updates the icon on any bit, but the label only on 0x2 or 0x4.
 */
package ir.galnemex.daal.databinding;

public class SettingsIconItemBinding extends ir.galnemex.daal.databinding.SettingsIconItemBindingBase {
	
	/**
	 * Reached directly or through setVariable id 5. Bit 0x2 causes both the label and the icon to
	 * be re-read.
	 */
	@Override
	public void setSettingsItem(ir.galnemex.daal.screens.dashboard.dialog.settings.item.RadioOption settingsItem) {
		this.settingsItem = settingsItem;
		synchronized(this) { mDirtyFlags |= 0x2L; }
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	private static final IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	
	// variable flags
	private long mDirtyFlags = -1;
	private final android.widget.RelativeLayout rootLayout;
	
	public SettingsIconItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Three slots: 0 is the root, 1 the title and 2 the icon, as cast by the private
		// constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private SettingsIconItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		super(bindingComponent, root, 1
					, (android.widget.ImageView) bindings[2]
					, (android.widget.TextView) bindings[1]
					);
		// Fails at construction if no DataBindingComponent was supplied, rather than later, since
		// executeBindings calls its getImageResourceSetter.
		ensureBindingComponentIsNotNull(ir.galnemex.daal.components.views.binding.ImageResourceSetter.class);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.icon.setTag(null);
		this.title.setTag(null);
		
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x4 lies inside both masks, so the first pass sets the icon, the label and the
			// registration.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) return true;
			return false;
		}
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeIconResObservable((android.databinding.ObservableInt) variable, fieldId);
		}
		return false;
	}

	private boolean onChangeIconResObservable(android.databinding.ObservableInt iconResObservable, int fieldId) {
		// Only field id 0 marks the icon dirty. Returning true leads to a rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ir.galnemex.daal.screens.dashboard.dialog.settings.item.RadioOption settingsItem = this.settingsItem;
		int settingsItemIconResIntegerViewmodelIconRes = 0;
		android.databinding.ObservableInt iconResObservable = null;
		java.lang.String settingsItemGetLabel = null;

		// Example: an icon change sets only 0x1. Since 0x1 & 0x6 is zero, the label is not re-read
		// and title keeps its text, while the icon is re-read and re-applied.
		if ((dirtyFlags & 0x7L) != 0) {
			if ((dirtyFlags & 0x6L) != 0) {
				if(settingsItem != null) {
					settingsItemGetLabel = settingsItem.getLabel();
				}
			}
			if(settingsItem != null) {
				iconResObservable = settingsItem.getIconResource();
			}
			// Registers slot 0 on the current option's icon observable, dropping the old one when
			// the option changes or becomes null.
			updateRegistration(0, iconResObservable);

			if(iconResObservable != null) {
				// Stays 0 when the option or its observable is null, and that 0 is what the setter
				// receives.
				settingsItemIconResIntegerViewmodelIconRes = iconResObservable.get();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			mBindingComponent.getImageResourceSetter().setImageResource(this.icon, settingsItemIconResIntegerViewmodelIconRes);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.title, settingsItemGetLabel);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Variable id 5 is the only one this layout takes.
		if (5 == variableId) {
			setSettingsItem((ir.galnemex.daal.screens.dashboard.dialog.settings.item.RadioOption) variable);
			return true;
		}
		return false;
	}
}
