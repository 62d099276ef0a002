/*
 * Binds a BaseSettingsViewModel to the settings pages layout. The view model's title observable
 * drives titleText, and taps on backButton call the view model's onBackPressed. Setting the view
 * model, or a change to the title, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits under the lock and updates only the views they
 * cover. The bits are 0x1 for a title value change, 0x2 for a replaced view model and 0x4 for full
 * invalidation.
 */
package ir.galnemex.daal.databinding;

public class BaseSettingsPagesBinding extends ir.galnemex.daal.databinding.BaseSettingsBindingBase implements ir.galnemex.daal.click.PositionClickListener.ItemClickCallback{

	/**
	 * Reached directly or through setVariable with id 18. Bit 0x2 makes the next pass re-read the
	 * title observable of the new model.
	 */
	@Override
	public void setViewModel(ir.galnemex.daal.screens.dashboard.dialog.settings.BaseSettingsViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) { mDirtyFlags |= 0x2L; }
		notifyPropertyChanged(18);
		super.requestRebind();
	}
	private static final IncludedLayouts sIncludes = null;
	/**
	 * Maps views that have no binding expression to slots in the bindings array: the divider goes
	 * to slot 3 and the pages container to slot 4. Slots 0, 1 and 2 hold the root, the back button
	 * and the title.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(ir.galratix.app.R.id.topAreaDivider, 3);
		sViewsWithIds.put(ir.galratix.app.R.id.setting_pages_container, 4);
	}

	// variable flags
	private long mDirtyFlags = -1;
	private final android.support.constraint.ConstraintLayout rootLayout;
	public BaseSettingsPagesBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// mapBindings collects the inflated view tree into five slots, matching the indices the
		// private constructor reads.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private BaseSettingsPagesBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		// One local observable slot: slot 0 holds the title observable registered in
		// executeBindings.
		super(bindingComponent, root, 1
					, (android.widget.TextView) bindings[2]
					, (android.widget.ImageView) bindings[1]
					, (android.widget.FrameLayout) bindings[4]
					, (android.view.View) bindings[3]
					);
		// Clears the layout's binding tags on views that have already been mapped.
		this.titleText.setTag(null);
		this.backButton.setTag(null);
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		// Built once and reused. executeBindings attaches it only on full invalidation, and clicks
		// come back to this binding's onItemClick.
		backClickListener = new ir.galnemex.daal.click.PositionClickListener(this, 1);
		// Sets the full-invalidation bit, so the first executeBindings both fills in the title and
		// attaches the back listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Replaces the flags rather than OR-ing into them. Nothing earlier is lost, because 0x4
		// falls inside every mask in executeBindings.
		synchronized(this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True while any dirty bit is set, that is, until executeBindings has consumed them.
			if (mDirtyFlags != 0) return true;
			return false;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		// Local field 0 is the only registered slot. Any other id is ignored and reported as no
		// change.
		switch (localFieldId) {
			case 0 :
				return onChangeTitleObservable((android.databinding.ObservableField<String>) variable, fieldId);
		}
		return false;
	}

	private boolean onChangeTitleObservable(android.databinding.ObservableField<String> titleObservable, int fieldId) {
		// Field id 0 signals that the observable's value changed. Any other field id leaves the
		// flags alone and returns false, so no rebind follows.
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
		// Takes a snapshot of the flags and resets them under the lock, so changes that arrive
		// during the pass set fresh bits for the next one.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.databinding.ObservableField<String> titleObservable = null;
		java.lang.String titleTitleObservableGetData = null;
		ir.galnemex.daal.screens.dashboard.dialog.settings.BaseSettingsViewModel viewModel = this.viewModel;

		// Any of the three bits re-reads the title. Example: a title change sets only 0x1. Since
		// 0x1 & 0x7 is non-zero the text updates, while 0x1 & 0x4 is zero, so the listener is not
		// reattached.
		if ((dirtyFlags & 0x7L) != 0) {
			if(viewModel != null) {
				titleObservable = viewModel.getTitleObservable();
			}
			// Moves slot 0 onto the current model's observable. With a null model, any earlier
			// listener is dropped and titleText receives null text.
			updateRegistration(0, titleObservable);

			if(titleObservable != null) {
				titleTitleObservableGetData = titleObservable.get();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTitleObservableGetData);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			this.backButton.setOnClickListener(this.backClickListener);
		}
	}

	private final android.view.View.OnClickListener backClickListener;
	@Override
	public final void onItemClick(int position, android.view.View view) {
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// Reads the field once, so the null check and the call use the same model. With no model
		// set, the tap is ignored.
		ir.galnemex.daal.screens.dashboard.dialog.settings.BaseSettingsViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onBackPressed();
		}

	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only variable id 18 belongs to this layout. Returning false tells the caller the
		// variable was not applied.
		if (18 == variableId) {
			setViewModel((ir.galnemex.daal.screens.dashboard.dialog.settings.BaseSettingsViewModel) variable);
			return true;
		}
		return false;
	}
}
