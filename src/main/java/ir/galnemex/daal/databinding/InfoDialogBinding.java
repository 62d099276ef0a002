/*
 * Binds an information dialog to a CustomizableDialog, taking the title, message, button texts,
 * the visibility of the message and secondary button, and the secondary button's colors from the
 * model. mDirtyFlags uses bit 0 (1) for a new model and bit 1 (2) for a full invalidation, and
 * either bit makes executeBindings read the model and set every view. Button clicks go through two
 * PositionClickListener instances back into onItemClick, which calls the model's primary or
 * secondary trigger.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.dialog.CustomizableDialog;

public class InfoDialogBinding extends InfoDialogBaseBinding implements PositionClickListener.ItemClickCallback  {

    /**
     * Both are null because the dialog has no includes and no views found by id, so mapBindings
     * locates the seven views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final View dividerView;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public InfoDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InfoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots by position: 0 is the root LinearLayout, 1 the title, 2 the scroll view, 3 the
        // message, 4 the primary button, 5 the divider and 6 the secondary button. The 0 passed up
        // means no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) objects[3], (ScrollView) objects[2], (TextView) objects[1], (TextView) objects[6], (TextView) objects[4]);
        this.messageText.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.dividerView = (View) objects[5];
        this.dividerView.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.setRootTag(root);
        // listeners
        this.secondaryClickListener = new PositionClickListener(this, 2);
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 1 still redraws everything, because executeBindings tests both low
            // bits together. This is also the only bit that attaches the click listeners.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setViewModel(CustomizableDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 35 is the id that setVariable maps to this model.
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int messageTextState = 0;
        String xhdpi = null;
        boolean bottomView$RequestLayout = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String titleText = null;
        boolean dialogViewModelXhdpi = false;
        String dialogViewModelJavaLangStringXhdpi = null;
        String dialogViewModelSecondaryText = null;
        CustomizableDialog viewModel = this.viewModel;
        // 3 covers both the model bit and the invalidation bit. With a null model every value
        // keeps its default: no texts, the scroll view and the secondary button hidden, and
        // iconResId treated as 0.
        long localFieldsId = dirtyFlags & 3L;
        if(localFieldsId != 0L) {
            if(viewModel != null) {
                messageTextState = viewModel.getIconResId();

                titleText = viewModel.getTitle();
                dialogViewModelJavaLangStringXhdpi = viewModel.getMessage();
                dialogViewModelSecondaryText = viewModel.getSecondaryText();

                dialogViewModelXhdpi = viewModel.isMessageEnabled();
                bottomView$RequestLayout = viewModel.isSecondaryEnabled();
                xhdpi = viewModel.getPrimaryText();
            }

            if(localFieldsId != 0L) {
                if(dialogViewModelXhdpi) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }

            }
            if((dirtyFlags & 3L) != 0L) {
                if(bottomView$RequestLayout) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }

            }
            if((dirtyFlags & 3L) != 0L) {
                if(messageTextState == 0) {
                    dirtyFlags |= 32L | 512L;
                } else {
                    dirtyFlags |= 16L | 256L;
                }
            }
        }
        // The visibility values 0 and 8 are View.VISIBLE and View.GONE; the same value shows or
        // hides both the divider and the secondary button.
        int dividerButtonVisibility = bottomView$RequestLayout?0:8;
        // The scroll view is visible only when isMessageEnabled() returned true.
        int scrollViewVisibility = dialogViewModelXhdpi? 0  : 8;
        // An iconResId of 0 gives the secondary button blue text on the white card background, and
        // any other value gives white text on the red card. For example, a model with an icon id
        // gets R.color.white and card_action_red_negative.
        int dividerButtonTextColor = this.getColorFromResource(this.secondaryButton, messageTextState == 0 ? R.color.traffics_plan_blue_color : R.color.white);
        int dividerButtonBackground = messageTextState == 0 ? R.drawable.card_action_white_negative : R.drawable.card_action_red_negative;


        if((dirtyFlags & 3L) != 0L) {
            if((dirtyFlags & 3L) != 0L) {
                TextViewBindingAdapter.setText(this.messageText, dialogViewModelJavaLangStringXhdpi);
                this.scrollView.setVisibility(scrollViewVisibility);
                TextViewBindingAdapter.setText(this.titleText, titleText);
                this.dividerView.setVisibility(dividerButtonVisibility);
                ViewBindingAdapter.setBackground(this.secondaryButton, this.getDrawableFromResource(this.secondaryButton, dividerButtonBackground));
                TextViewBindingAdapter.setText(this.secondaryButton, dialogViewModelSecondaryText);
                this.secondaryButton.setTextColor(dividerButtonTextColor);
                this.secondaryButton.setVisibility(dividerButtonVisibility);
                TextViewBindingAdapter.setText(this.primaryButton, xhdpi);
            }
        }
        // handling binding clicks
        if((dirtyFlags & 2L) != 0L) {
            // Listeners are attached only on an invalidation pass, not when just the model
            // changes. They stay valid across models because onItemClick reads viewModel at click
            // time.
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the model are not picked up; only
        // a new setViewModel or invalidateAll redraws the dialog.
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean dialogViewModelJavaLangObjectNull = false;

        // Position 1 comes from the primary button and calls triggerPrimary(), position 2 from the secondary
        // button and calls triggerSecondary(). A null model makes either click a no-op.
        switch (position) {
            case 1:
                // The model is read at click time, so if the model was swapped, the new one is
                // triggered even before a rebind.
                CustomizableDialog dialogViewModel = this.viewModel;
                dialogViewModelJavaLangObjectNull = (dialogViewModel != null)? true  : false;

                if(dialogViewModelJavaLangObjectNull) {
                    dialogViewModel.triggerPrimary();
                }
                break;
            case 2:
                CustomizableDialog dialogViewModel2 = this.viewModel;
                dialogViewModelJavaLangObjectNull = (dialogViewModel2 != null)? true  : false;

                if(dialogViewModelJavaLangObjectNull) {
                    dialogViewModel2.triggerSecondary();
                }
                break;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (35 == variableId) {
            setViewModel((CustomizableDialog) variable);
            return true;
        }
        return false;
    }
}
