/*
 * Binds a QuickSettingItem and a SettingsViewModel to a settings row. The item's selected-option
 * observable fills viewTitle, its title resource id fills viewSubtitle, and a tap anywhere on the
 * row calls the view model's onSettingClicked with the current item. The dirty bits are 0x1 for a
 * selected option change, 0x2 for a replaced item, 0x4 for a replaced view model and 0x8 for full
 * invalidation. Replacing only the view model redraws nothing, because the model is read at tap
 * time rather than during binding.
 */
package ir.galnemex.daal.databinding;

public class SettingsMoreButtonBinding extends ir.galnemex.daal.databinding.SettingsRowBindingBase implements ir.galnemex.daal.click.PositionClickListener.ItemClickCallback{

	/**
	 * Accepts variable id 42. Bit 0x2 causes both texts to be re-read.
	 */
	@Override
	public void setSettingsItem(ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem settingsItem) {
		this.settingsItem = settingsItem;
		synchronized(this) { mDirtyFlags |= 0x2L; }
		notifyPropertyChanged(42);
		super.requestRebind();
	}
	/**
	 * Variable id 30. Bit 0x4 appears only in the outer 0xf mask, so the rebind it requests leaves
	 * the views as they are.
	 */
	@Override
	public void setViewModel(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) { mDirtyFlags |= 0x4L; }
		notifyPropertyChanged(30);
		super.requestRebind();
	}
	private static final IncludedLayouts sIncludes = null;
	/**
	 * Only more_button has no binding expression, and it is located by id into slot 3. Slots 0 to
	 * 2 hold the root, the subtitle and the title.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(ir.galratix.app.R.id.more_button, 3);
	}

	// variable flags
	private long mDirtyFlags = -1;
	private final android.support.constraint.ConstraintLayout rootLayout;
	public SettingsMoreButtonBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Four slots, matching the indices read by the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private SettingsMoreButtonBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		// Argument order follows the base constructor: the title from slot 2, the more button from
		// slot 3 and the subtitle from slot 1.
		super(bindingComponent, root, 1
					, (android.widget.TextView) bindings[2]
					, (android.widget.ImageView) bindings[3]
					, (android.widget.TextView) bindings[1]
					);
		this.viewTitle.setTag(null);
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.viewSubtitle.setTag(null);

		setRootTag(root);
		// Only position 1 is used, and onItemClick does not inspect it.
		moreClickListener = new ir.galnemex.daal.click.PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x8 lies inside every mask, so the first pass sets both texts, the registration and
			// the row listener.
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
		switch (localFieldId) {
			case 0 :
				return onChangeTitleObservable((android.databinding.ObservableField<String>) variable, fieldId);
		}
		return false;
	}

	private boolean onChangeTitleObservable(android.databinding.ObservableField<String> titleObservable, int fieldId) {
		// Field id 0 means the selected option's value changed, and that sets 0x1.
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
		ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem settingsItem = this.settingsItem;
		android.databinding.ObservableField<String> titleObservable = null;
		java.lang.String titleTitleObservableGetData = null;
		ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel viewModel = this.viewModel;
		int settingsItemGetTitleValueId = 0;

		if ((dirtyFlags & 0xfL) != 0) {
			// 0xb is 0x1 | 0x2 | 0x8. The selected option is re-read on its own change, on an item
			// change or on full invalidation, but not on a view model change alone (0x4 & 0xb is
			// 0).
			if ((dirtyFlags & 0xbL) != 0) {
				// The subtitle is a string resource id from getTitleResId. It is reloaded only when
				// the item is replaced or everything is invalidated, not when the title changes.
				if ((dirtyFlags & 0xaL) != 0) {
					if(settingsItem != null) {
						settingsItemGetTitleValueId = settingsItem.getTitleResId();
					}
				}
				if(settingsItem != null) {
					titleObservable = settingsItem.getSelectedOption();
				}
				// Moves slot 0 onto the current item's observable. A null item leaves nothing
				// registered, and viewTitle receives null text.
				updateRegistration(0, titleObservable);

				if(titleObservable != null) {
					titleTitleObservableGetData = titleObservable.get();
				}
			}
		}
		if ((dirtyFlags & 0xbL) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.viewTitle, titleTitleObservableGetData);
		}
		if ((dirtyFlags & 0x8L) != 0) {
			// The listener goes on rootLayout, not on moreButton, so the whole row is the click
			// target.
			this.rootLayout.setOnClickListener(this.moreClickListener);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			// Uses the int overload, so the value is treated as a string resource id.
			this.viewSubtitle.setText(settingsItemGetTitleValueId);
		}
	}

	private final android.view.View.OnClickListener moreClickListener;
	@Override
	public final void onItemClick(int position, android.view.View view) {
		// Captures the item at tap time. It may be null, and it is passed to onSettingClicked as
		// is whenever a view model is set.
		ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem settingsItem = this.settingsItem;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onSettingClicked(settingsItem);
		}

	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Ids 42 and 30 map to the two variables. Any other id returns false.
		if (42 == variableId) {
			setSettingsItem((ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem) variable);
			return true;
		}
		if (30 == variableId) {
			setViewModel((ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel) variable);
			return true;
		}
		return false;
	}
}
