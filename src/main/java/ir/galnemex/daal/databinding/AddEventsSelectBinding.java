/*
 * Binds one sub-event selection row. The item's observable title fills the text view, and the int
 * held by its observable count is handed to the image resource setter for the icon. A tap on the
 * container forwards the row's item to the screen view model's onItemClick. Setters and change
 * callbacks only mark bits in mDirtyFlags and request a rebind; executeBindings consumes the bits
 * and touches only affected views. The bits are 0x1 title changed, 0x2 count changed, 0x4 item
 * set, 0x8 view model set and 0x10 full invalidation.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.SubEventItemViewModel;

public class AddEventsSelectBinding extends AddEventsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;


    public AddEventsSelectBinding(DataBindingComponent bindingComponent, View view) {
        // Three views are mapped: index 0 the container, 1 the icon, 2 the title, cast in that
        // order by the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private AddEventsSelectBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is reserved for the item's title and slot 1 for its count, matching the cases in
        // onFieldChange.
        super(bindingComponent, view, 2
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // executeBindings uses mBindingComponent.getImageResourceSetter(), so a binding component
        // must be present.
        ensureBindingComponentIsNotNull(ImageResourceSetter.class);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces the initial -1L. That single bit reaches the listener
                // check and both expression masks, so the first pass does everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void setAddEventsItem(SubEventItemViewModel viewModel) {
        this.addEventsItem = viewModel;
        synchronized(this) {
            // Both the title mask and the count mask include 0x4, so swapping the item rereads
            // both fields and re-registers them on the new observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setAddEventsViewModel(AddEventsViewModel viewModel) {
        this.addEventsViewModel = viewModel;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so this rebind updates no view; taps read
            // the current view model directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField<String> title, int fieldId) {
            // Only fieldId 0, the whole-value change, marks the title dirty. A true result lets
            // the base class request a rebind.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                }
            }
        return false;
    }
    private boolean onChangeItemCount(ObservableInt count, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                }
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset atomically, so changes that land mid-pass are kept
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            String titleGet = null;
            int countGet=0;
        // variable values
        SubEventItemViewModel addEventsItem = this.addEventsItem;
            AddEventsViewModel addEventsViewModel = this.addEventsViewModel;
            // field values
            ObservableField<String> title = null;
            ObservableInt count = null;
        if ((dirtyFlags & 0x17L) != 0) {


            // Example: after a count change only 0x2 is set, so 0x15 fails and the title is
            // skipped, while 0x16 matches and the icon is rebound.
            if ((dirtyFlags & 0x15L) != 0) {
                    // read addEventsItem.title
                    title = addEventsItem != null?addEventsItem.title:null;
                    // Slot 0 now tracks this item's title. A null item leaves titleGet null, which
                    // clears the text.
                    updateRegistration(0, title);


                    if (title != null) {
                        titleGet = title.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    // read addEventsItem.icon
                    count = addEventsItem != null?addEventsItem.count:null;
                    updateRegistration(1, count);


                    if (count != null) {
                        countGet = count.get();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // A missing item or count leaves countGet at 0, and 0 is what the setter receives.
                mBindingComponent.getImageResourceSetter().setImageResource(this.icon, countGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                TextViewBindingAdapter.setText(this.title, titleGet);
        }
    }

    // listener methods

    @Override
    public final void onItemClick(int callbackID, View view) {
        // addEventsItem
        SubEventItemViewModel addEventsItem = this.addEventsItem;
        // addEventsViewModel
        AddEventsViewModel addEventsViewModel = this.addEventsViewModel;
        // addEventsViewModel != null
        boolean addEventsViewModelJavaLangObjectNull = (addEventsViewModel) != (null);
        if (addEventsViewModelJavaLangObjectNull) {


            // addEventsItem may be null here and is forwarded unchanged. Without a view model the
            // tap is ignored.
            addEventsViewModel.onItemClick(addEventsItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 22 and 3 mirror the ids sent by the setters' notifyPropertyChanged calls; any other id
        // returns false.
        if (22 == variableId) {
            setAddEventsItem((SubEventItemViewModel) variable);
            return true;
        }
        if (3 == variableId) {
            setAddEventsViewModel((AddEventsViewModel) variable);
            return true;
        }
        return false;
    }
}
