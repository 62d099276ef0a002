package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;

/**
 * Same bindings as AddSubEventsBinding, but the root LinearLayout is addEventsLayout itself, so
 * there is no separate root field.
 */
public class SubEventsBinding extends AddEventsBaseBinding implements ir.galnemex.daal.click.PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 and 7 are id-only here. The constructor casts them by these indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_sublist, 6);
        sViewsWithIds.put(R.id.accept_reject_buttons, 7);
    }

    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // bit 0: viewModel.count, bit 1: viewModel.title, bit 2: viewModel, bit 3: click listeners
    private long mDirtyFlags = -1L;

    public SubEventsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is addEventsLayout as the root, 1 to 5 are the bound views, and 6 and 7
        // are from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SubEventsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from AddSubEventsBinding: slot 0 becomes addEventsLayout and
        // slot 7 the button row. The 2 is the two observed fields.
        super(bindingComponent, root, 2, (LinearLayout) bindings[7], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5], (ImageButton) bindings[3], (ImageView) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[2]);
        ensureBindingComponentIsNotNull(ImageResourceSetter.class);
        this.contentLayout.setTag(null);
        this.selectedTypeText.setTag(null);
        this.countText.setTag(null);
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both 0xd and 0xe, so one full rebind also refreshes the icon and the
            // title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Setting a model dirties both the count mask 0xd and the title mask 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFlag(android.databinding.ObservableInt ViewModelFlag, int fieldId) {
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
            // Copy and clear under the lock, so changes arriving later in this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleValue = null;
        AddEventsViewModel viewModel = this.viewModel;
        // Defaults to 0 when the model or its count is null, and this is still applied to the
        // icon.
        int viewModelCountValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                        android.databinding.ObservableInt viewModelCount = null;
                        if (viewModel != null) {
                            viewModelCount = viewModel.count;
                        }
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
                        updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.get();
                }
            }
        }
        // Click listeners are set only when bit 3 is set, i.e. on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.selectedTypeText.setOnClickListener(mCallback2);
            this.countText.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            mBindingComponent.getImageResourceSetter().setImageResource(this.iconView, viewModelCountValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Single read, so the null check and the call see the same model.
        AddEventsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Sources 1 and 2 both cancel. With a null model nothing happens.
            case 1: {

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
        if (3 == variableId) {
            setViewModel((AddEventsViewModel) variable);
            return true;
        }
        return false;
    }
}
