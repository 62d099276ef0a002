/*
 * Binds an UpdateDialogViewModel to the update dialog. The model's binding ObservableBoolean
 * chooses between the forced and the normal body string and decides whether dismisstext is shown.
 * Taps on the card call onDownloadClicked, and taps on dismisstext call onDeclineClicked. The
 * dirty bits are 0x1 for a boolean change, 0x2 for a replaced view model and 0x4 for full
 * invalidation. Unlike in its base class, the views are held here as private fields cast from the
 * bindings array.
 */
package ir.galnemex.daal.databinding;

import ir.galratix.app.R;

public class UpdateDialogBinding extends ir.galnemex.daal.databinding.UpdateDialogBindingBase implements ir.galnemex.daal.click.PositionClickListener.ItemClickCallback{
	
	// views
	private final android.support.v7.widget.AppCompatTextView dismisstext;
	private final android.support.v7.widget.CardView card;
	private final android.support.v7.widget.AppCompatTextView titleText;
	
	/**
	 * Variable id 26. Bit 0x2 causes the boolean to be re-read from the new model.
	 */
	@Override
	public void setViewModel(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) { mDirtyFlags |= 0x2L; }
		notifyPropertyChanged(26);
		super.requestRebind();
	}
	private static final IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	
	// variable flags
	private long mDirtyFlags = -1;
	private final android.widget.LinearLayout rootLayout1;
	public UpdateDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Four slots: 0 is the root, 1 titleText, 2 the card and 3 dismisstext.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private UpdateDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		// One local field: slot 0 observes the model's boolean.
		super(bindingComponent, root, 1
					);
		this.rootLayout1 = (android.widget.LinearLayout) bindings[0];
		this.rootLayout1.setTag(null);
		this.titleText = (android.support.v7.widget.AppCompatTextView) bindings[1];
		this.titleText.setTag(null);
		this.card = (android.support.v7.widget.CardView) bindings[2];
		this.card.setTag(null);
		this.dismisstext = (android.support.v7.widget.AppCompatTextView) bindings[3];
		this.dismisstext.setTag(null);
		setRootTag(root);
		// Ids 1 and 2 are the positions onItemClick switches on: 1 for the card and 2 for
		// dismisstext.
		cardClickListener = new ir.galnemex.daal.click.PositionClickListener(this, 1);
		dismissClickListener = new ir.galnemex.daal.click.PositionClickListener(this, 2);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x4 lies inside both masks, so the first pass fills in the text, the visibility and
			// both listeners.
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
				return onChangeBinding((android.databinding.ObservableBoolean) variable, fieldId);
		}
		return false;
	}

	/**
	 * Field id 0 means the boolean's value changed, and only then is 0x1 set.
	 */
	private boolean onChangeBinding(android.databinding.ObservableBoolean binding, int fieldId) {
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
		android.databinding.ObservableBoolean binding = null;
		boolean viewModelBindingBoolGet = false;
		ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel viewModel = this.viewModel;
		int titleTextViewVISIBLEViewGone = 0;
		int viewModelBindingBoolGetR_stringUpdate_dialog_body_force1R_stringUpdate_dialog_body = 0;

		// Any bit re-reads the boolean. A null model or observable leaves it false, which selects
		// the normal body text and a visible dismisstext.
		if ((dirtyFlags & 0x7L) != 0) {
			if(viewModel != null) {
				binding = viewModel.binding;
			}
			// Moves slot 0 onto the current model's observable, dropping the previous one.
			updateRegistration(0, binding);

			if(binding != null) {
				viewModelBindingBoolGet = binding.get();
			}
			if((dirtyFlags & 0x7L) != 0) {
				if(viewModelBindingBoolGet) {
						dirtyFlags |= 0x10L;
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x8L;
						dirtyFlags |= 0x20L;
				}
			}

			// a forced update hides the dismiss option
			titleTextViewVISIBLEViewGone = (viewModelBindingBoolGet) ? android.view.View.GONE : android.view.View.VISIBLE;

			// Example: true selects R.string.update_dialog_body_force, while false or a null model
			// selects R.string.update_dialog_body.
			viewModelBindingBoolGetR_stringUpdate_dialog_body_force1R_stringUpdate_dialog_body = ((viewModelBindingBoolGet) ? (R.string.update_dialog_body_force) : (R.string.update_dialog_body));
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Uses the int overload, so the value is applied as a string resource id.
			this.titleText.setText(viewModelBindingBoolGetR_stringUpdate_dialog_body_force1R_stringUpdate_dialog_body);
			this.dismisstext.setVisibility(titleTextViewVISIBLEViewGone);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// Attached only on full invalidation. The listeners are final, so later passes have
			// nothing to change.
			this.card.setOnClickListener(this.cardClickListener);
			this.dismisstext.setOnClickListener(this.dismissClickListener);
		}
	}
	private final android.view.View.OnClickListener dismissClickListener;
	private final android.view.View.OnClickListener cardClickListener;
	@Override
	public final void onItemClick(int position, android.view.View callbackArg_0) {
		// Positions other than 1 and 2 do nothing. Each branch reads the model once and ignores
		// the tap when it is null.
		switch(position) {
			case 2:
			{
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.onDeclineClicked();
				}
				break;
			}
			case 1:
			{
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel viewModel = this.viewModel;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.onDownloadClicked();
				}
				break;
			}
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only variable id 26 is accepted.
		if (26 == variableId) {
			setViewModel((ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel) variable);
			return true;
		}
		return false;
	}
}
