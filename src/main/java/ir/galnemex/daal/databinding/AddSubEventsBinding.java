/*
 * Binds an AddEventsViewModel to an events dialog layout: the model's count picks the icon image,
 * its title fills a text view, and three clickable views call back into the model. Setting the
 * model, or a change in either observed field, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings() later takes and clears those bits and updates only the views whose bits are
 * set. Clicks go through PositionClickListener instances that carry a fixed id to onItemClick,
 * which routes ids 1 and 2 to cancel() and id 3 to submit().
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;

public class AddSubEventsBinding extends AddEventsBaseBinding implements ir.galnemex.daal.click.PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array so that
     * mapBindings can find them; no included layouts are used.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_events_layout, 6);
        sViewsWithIds.put(R.id.rv_sublist, 7);
        sViewsWithIds.put(R.id.accept_reject_buttons, 8);
    }

    // views
    private final RelativeLayout mRoot;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // bit 0: viewModel.count, bit 1: viewModel.title, bit 2: viewModel, bit 3: click listeners
    private long mDirtyFlags = -1L;

    public AddSubEventsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills nine slots: slot 0 is the root, slots 1 to 5 are the bound views, and
        // slots 6 to 8 are found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddSubEventsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match sViewsWithIds and the layout. The 2 is the number of
        // observed fields (count and title), matching the two cases in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2, (LinearLayout) bindings[8], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (ImageButton) bindings[1], (ImageView) bindings[2], (RecyclerView) bindings[7], (TextView) bindings[3]);
        // executeBindings() calls mBindingComponent.getImageResourceSetter(), so a missing
        // component fails here at construction instead of on the first bind.
        ensureBindingComponentIsNotNull(ImageResourceSetter.class);
        // The tags on the bound views are cleared one by one, and setRootTag then attaches this
        // binding to the root.
        this.selectedTypeText.setTag(null);
        this.countText.setTag(null);
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        // These ids decide the action in onItemClick. executeBindings() gives 1 to the close
        // button and 2 to the selected-type text, which both cancel, and 3 to the count text,
        // which submits.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Starts with a full bind, so the listeners, icon and title are set even before any model
        // is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the listener bit is kept. Masks 0xd and 0xe both contain 0x8 (0x8 & 0xd = 0x8),
            // so the next executeBindings() still rereads count and title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it comes from invalidation, a new model or a
            // field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AddEventsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls inside both masks 0xd and 0xe, so a new model causes both count and title
            // to be reread and registered again.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 3, the same id that setVariable accepts for the model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the count and local field 1 is the title, matching the
                // updateRegistration calls in executeBindings().
                return onChangeViewModelFlag((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFlag(android.databinding.ObservableInt ViewModelFlag, int fieldId) {
        // Only fieldId 0 marks the count dirty. Any other id returns false, which reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText(android.databinding.ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleValue = null;
        ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel viewModel = this.viewModel;
        int viewModelCountValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a title change sets only 0x2. Since 0x2 & 0xd is 0, the count and icon are
            // skipped, while 0x2 & 0xe is 0x2, so the title is reread.
            if ((dirtyFlags & 0xdL) != 0) {

                        android.databinding.ObservableInt viewModelCount = null;
                        if (viewModel != null) {
                            viewModelCount = viewModel.count;
                        }
                        // Registers the count at local field 0 so that its changes reach
                        // onFieldChange. With no model, null is passed and the value stays 0.
                        updateRegistration(0, viewModelCount);

                if (viewModelCount != null) {
                    viewModelCountValue = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        android.databinding.ObservableField<String> viewModelTitle = null;
                        if (viewModel != null) {
                            viewModelTitle = viewModel.title;
                        }
                        // The title is registered the same way at local field 1. With no model,
                        // the text view receives null.
                        updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.get();
                }
            }
        }
        // Listeners are attached only on a full invalidation, because no other bit includes 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.selectedTypeText.setOnClickListener(mCallback2);
            this.countText.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The icon image is chosen from the count by the component's ImageResourceSetter. When
            // there is no model, 0 is passed.
            mBindingComponent.getImageResourceSetter().setImageResource(this.iconView, viewModelCountValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // viewModel is read once, so the null check and the call use the same reference.
        ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {

                // With no model, the click does nothing and returns.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.cancel();
                    break;
                }
                return;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.cancel();
                    break;
                }
                return;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submit();
                    break;
                }
                return;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the only variable id this binding accepts. Any other id returns false, so the
        // variable stays unbound.
        if (3 == variableId) {
            setViewModel((AddEventsViewModel) variable);
            return true;
        }
        return false;
    }
}
