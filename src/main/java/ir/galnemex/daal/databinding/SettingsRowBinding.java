/*
 * Binds a RadioSettingItem to a row with an icon and two text views. The item's observable radio
 * icon goes through the binding component's ImageResourceSetter. Its plain getTitle text goes into
 * subtitle, and its observable getSubtitle text goes into title, which is hidden when that text is
 * null. The dirty bits are 0x1 for an icon value change, 0x2 for an observed text change, 0x4 for
 * a replaced item and 0x8 for full invalidation. Each view is refreshed only when one of its bits
 * is set.
 */
package ir.galnemex.daal.databinding;

public class SettingsRowBinding extends ir.galnemex.daal.databinding.SettingsBinding2 {
	
	/**
	 * Accepts variable id 9. Because 0x4 falls inside every view's mask, all three views are
	 * refreshed.
	 */
	@Override
	public void setSettingsItem(ir.galnemex.daal.screens.dashboard.dialog.settings.RadioSettingItem settingsItem) {
		this.settingsItem = settingsItem;
		synchronized(this) { mDirtyFlags |= 0x4L; }
		notifyPropertyChanged(9);
		super.requestRebind();
	}
	private static final IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	
	// variable flags
	private long mDirtyFlags = -1;
	private final android.widget.LinearLayout rootLayout;
	
	public SettingsRowBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Four slots: 0 is the root, 1 the subtitle, 2 the title and 3 the icon.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private SettingsRowBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		// Two local fields: slot 0 watches the icon observable and slot 1 the observed text.
		super(bindingComponent, root, 2
					, (android.widget.ImageView) bindings[3]
					, (android.widget.TextView) bindings[2]
					, (android.widget.TextView) bindings[1]
					);
		// Fails at construction if no DataBindingComponent was supplied, since executeBindings
		// calls its getImageResourceSetter.
		ensureBindingComponentIsNotNull(ir.galnemex.daal.components.views.binding.ImageResourceSetter.class);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.icon.setTag(null);
		this.title.setTag(null);
		this.subtitle.setTag(null);
		
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x8L;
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
		// Routes each slot to the handler that sets its own bit. An icon change therefore never
		// refreshes the text views, and a text change never refreshes the icon.
		switch (localFieldId) {
			case 0 :
				return onChangeIconResObservable((android.databinding.ObservableInt) variable, fieldId);
			case 1 :
				return onChangeTitleObservable((android.databinding.ObservableField<String>) variable, fieldId);
		}
		return false;
	}

	private boolean onChangeIconResObservable(android.databinding.ObservableInt iconResObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTitleObservable(android.databinding.ObservableField<String> titleObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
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
		ir.galnemex.daal.screens.dashboard.dialog.settings.RadioSettingItem settingsItem = this.settingsItem;
		int iconResIconResIntegerViewmodelIconRes = 0;
		android.databinding.ObservableInt iconResObservable = null;
		boolean titleTitleObservableGetDataViewViewGoneStringNullViewVISIBLEViewGone = false;
		java.lang.String titleTitleObservableGetData1 = null;
		java.lang.String titleTitleObservableGetData11 = null;
		int titleViewVISIBLEViewGone = android.view.View.VISIBLE;
		android.databinding.ObservableField<String> titleObservable = null;

		if ((dirtyFlags & 0xfL) != 0) {
			// 0xd is 0x1 | 0x4 | 0x8. The icon is re-read for its own change, for a new item or
			// for full invalidation, but not for a text change.
			if ((dirtyFlags & 0xdL) != 0) {
					if (settingsItem != null) {
						iconResObservable = settingsItem.getRadioIcon();
					}
					updateRegistration(0, iconResObservable);

					if (iconResObservable != null) {
						iconResIconResIntegerViewmodelIconRes = iconResObservable.get();
					}
			}
			// 0xc is 0x4 | 0x8. Because getTitle is a plain value, it is re-read only when the
			// item changes or everything is invalidated.
			if ((dirtyFlags & 0xcL) != 0) {
					if (settingsItem != null) {
						titleTitleObservableGetData1 = settingsItem.getTitle();
					}
			}
			// 0xe is 0x2 | 0x4 | 0x8. The observed text and its visibility follow its own change,
			// a new item or full invalidation.
			if ((dirtyFlags & 0xeL) != 0) {
					if (settingsItem != null) {
						titleObservable = settingsItem.getSubtitle();
					}
					// Moves slot 1 onto the new item's observable. With a null item the text stays
					// null, so title ends up GONE.
					updateRegistration(1, titleObservable);

					if (titleObservable != null) {
						titleTitleObservableGetData11 = titleObservable.get();
					}

					// the title view is hidden while it has no text
					titleTitleObservableGetDataViewViewGoneStringNullViewVISIBLEViewGone = titleTitleObservableGetData11 == null;
					if((dirtyFlags & 0xeL) != 0) {
						if(titleTitleObservableGetDataViewViewGoneStringNullViewVISIBLEViewGone) {
								dirtyFlags |= 0x20L;
						}
						else {
								dirtyFlags |= 0x10L;
						}
					}

					// Example: if the observable holds null, visibility becomes GONE. If it holds
					// an empty string, title stays VISIBLE, since only null hides it.
					if (titleTitleObservableGetDataViewViewGoneStringNullViewVISIBLEViewGone) {
						titleViewVISIBLEViewGone = android.view.View.GONE;
					}
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {
			// Receives 0 when the item or its observable is null.
			mBindingComponent.getImageResourceSetter().setImageResource(this.icon, iconResIconResIntegerViewmodelIconRes);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleTitleObservableGetData11);
			this.title.setVisibility(titleViewVISIBLEViewGone);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, titleTitleObservableGetData1);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Variable id 9 is the only one taken.
		if (9 == variableId) {
			setSettingsItem((ir.galnemex.daal.screens.dashboard.dialog.settings.RadioSettingItem) variable);
			return true;
		}
		return false;
	}
}
