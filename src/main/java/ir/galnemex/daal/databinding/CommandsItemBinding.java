/*
 * Binds one command item to a CommandsViewModel. Each of six observables on the model has its own
 * dirty bit, which onFieldChange sets when that observable changes. executeBindings() snapshots
 * and clears those bits, rereads the matching observables, and updates only the views that depend
 * on them. Bit 0x40 marks a new model and 0x80 a full refresh, and every value mask includes both,
 * so either one rebinds all views. Clicks on the clickable layout come back through onItemClick,
 * which calls onSeeCommandList on the model.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.TextSizeHelper;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

/**
 * Implements ItemClickCallback so that the PositionClickListener created in the constructor can
 * route clicks back to onItemClick.
 */
public class CommandsItemBinding extends ir.galnemex.daal.databinding.CommandsItemBaseBinding implements PositionClickListener.ItemClickCallback {

    /**
     * These are null, so mapBindings binds no included layouts and locates views only through
     * their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Shown only while toastVisible is false, and it is the view that carries the click listener.
     */
    private final LinearLayoutCompat clickableLayout;
    /**
     * Visible only while offRouteVisible is true.
     */
    private final View separatorView;
    private final View.OnClickListener clickListener;

    /**
     * mapBindings scans root for 7 tagged views, indexed 0 to 6, and the private constructor
     * assigns them by index.
     */
    public CommandsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommandsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed fields, with ids 0 to 5 as dispatched in onFieldChange(int, Object,
        // int).
        super(bindingComponent, root, 6
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[6]
            );
        // executeBindings asks mBindingComponent for a TextSizeHelper, so the component is checked
        // here at construction instead of failing on the first bind.
        this.ensureBindingComponentIsNotNull(TextSizeHelper.class);
        // Clearing each tag removes the marker that mapBindings used to find the view, leaving the
        // view's tag free for other use.
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.clickableLayout = (LinearLayoutCompat) bindings[1];
        this.clickableLayout.setTag(null);
        this.separatorView = (View) bindings[4];
        this.separatorView.setTag(null);
        this.viaText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
            // The listener calls back onItemClick on this binding, and it is attached to
            // clickableLayout during the first full bind (bit 0x80).
            this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This replaces all bits with 0x80, which every mask in executeBindings() includes.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the view-model bit and the full-refresh bit, counts as a pending
     * bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 is in every value mask, so the next bind rereads all six observables from the new
     * model and moves each registration to it. A null model is accepted: the texts and icon become
     * null, and toastVisible and offRouteVisible read as false. 14 is the same id that setVariable
     * accepts.
     */
    @Override
    public void setViewModel(CommandsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the ids executeBindings() passes with each observable. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((android.databinding.ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelViaVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelOffRoute((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBody((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelVia((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the observable's own value, sets bit 0x1, which refreshes
     * iconImage. Any other property id returns false.
     */
    private boolean onChangeViewModelIcon(android.databinding.ObservableField<Drawable> ViewModelIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 drives the visibility of both clickableLayout and viaText.
     */
    private boolean onChangeViewModelViaVisible(android.databinding.ObservableBoolean ViewModelViaVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 drives both text sizes and the separator's visibility.
     */
    private boolean onChangeViewModelOffRoute(android.databinding.ObservableBoolean ViewModelOffRoute, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only titleText.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only bodyText.
     */
    private boolean onChangeViewModelBody(android.databinding.ObservableField<String> ViewModelBody, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 rebuilds the formatted via string.
     */
    private boolean onChangeViewModelVia(android.databinding.ObservableField<String> ViewModelVia, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives mid-bind sets
     * fresh bits and schedules another pass instead of being lost. It reads every dirty observable
     * before it touches any view. Example: a change to offRouteTitle sets 0x8, which only the 0xc8
     * masks match, so titleText is the only view set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelViaVisibleGet = false;
        CommandsViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<Drawable> viewModelIcon = null;
        android.databinding.ObservableBoolean viewModelOffRoute = null;
        String viaTextString = null;
        boolean viewModelOffRouteGet = false;
        android.databinding.ObservableField<String> viewModelBody = null;
        String viewModelBodyGet = null;
        android.databinding.ObservableField<String> viewModelVia = null;
        String viewModelViaGet = null;
        android.databinding.ObservableField<String> viewModelTitle = null;
        int bodyTextSizeRes = 0;
        String viewModelTitleGet = null;
        int titleTextSizeRes = 0;
        int viewModelViaVisibleGetViewVisibleViewGone1 = 0;
        android.databinding.ObservableBoolean viewModelViaVisible = null;
        Drawable viewModelIconGet = null;
        int viewModelViaVisibleGetViewVisibleViewGone = 0;
        int viewModelOffRouteGetViewVisibleViewGone = 0;

        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    viewModelIcon = viewModel.offRouteIcon;
                }
                // updateRegistration ties id 0 to the current offRouteIcon. After a model swap,
                // changes on the old model's observable no longer reach onFieldChange.
                updateRegistration(0, viewModelIcon);

                if (viewModelIcon != null) {
                    viewModelIconGet = viewModelIcon.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    viewModelViaVisible = viewModel.toastVisible;
                }
                updateRegistration(1, viewModelViaVisible);

                if (viewModelViaVisible != null) {
                    viewModelViaVisibleGet = viewModelViaVisible.get();
                }
            if((dirtyFlags & 0xc2L) != 0) {
                if (viewModelViaVisibleGet) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xc2L) != 0) {
                if (!viewModelViaVisibleGet) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }

                // toastVisible true shows viaText and hides clickableLayout, and false does the
                // reverse, so exactly one of the two is visible.
                viewModelViaVisibleGetViewVisibleViewGone = viewModelViaVisibleGet ? View.VISIBLE : View.GONE;
                viewModelViaVisibleGetViewVisibleViewGone1 = !viewModelViaVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    viewModelOffRoute = viewModel.offRouteVisible;
                }
                updateRegistration(2, viewModelOffRoute);

                if (viewModelOffRoute != null) {
                    viewModelOffRouteGet = viewModelOffRoute.get();
                }
            if((dirtyFlags & 0xc4L) != 0) {
                if (viewModelOffRouteGet) {
                    dirtyFlags |= 0x200L | 0x800L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
            }
            if((dirtyFlags & 0xc4L) != 0) {
                if (viewModelOffRouteGet) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }

                // off-route commands get their own text sizes and show the separator
                bodyTextSizeRes = viewModelOffRouteGet ? R.dimen.command_off_the_route_body_text_size : R.dimen.command_text_size;
                // Example: offRouteVisible false gives command_action_title_size for the title,
                // command_text_size for the body, and a GONE separator.
                viewModelOffRouteGetViewVisibleViewGone = viewModelOffRouteGet ? View.VISIBLE : View.GONE;
                titleTextSizeRes = viewModelOffRouteGet ? R.dimen.command_off_the_route_title_text_size : R.dimen.command_action_title_size;
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    viewModelVia = viewModel.toastText;
                }
                updateRegistration(5, viewModelVia);

                if (viewModelVia != null) {
                    viewModelViaGet = viewModelVia.get();
                }

                // Formats R.string.via with the toastText value as its argument. When the model or
                // the observable is null, that argument is null.
                viaTextString = viaText.getResources().getString(R.string.via, viewModelViaGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.offRouteTitle;
                }
                updateRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    viewModelBody = viewModel.offRouteBody;
                }
                updateRegistration(4, viewModelBody);

                if (viewModelBody != null) {
                    viewModelBodyGet = viewModelBody.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Sizes are passed as dimension resource ids to the TextSizeHelper from the binding
            // component.
            mBindingComponent.getTextSizeHelper().setTextSizeRes(this.titleText, titleTextSizeRes);
            mBindingComponent.getTextSizeHelper().setTextSizeRes(this.bodyText, bodyTextSizeRes);
            this.separatorView.setVisibility(viewModelOffRouteGetViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelBodyGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelIconGet);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.clickableLayout.setOnClickListener(this.clickListener);
        }
        // Both visibilities are set in the same pass so that the two views switch together.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.clickableLayout.setVisibility(viewModelViaVisibleGetViewVisibleViewGone1);
            this.viaText.setVisibility(viewModelViaVisibleGetViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viaText, viaTextString);
        }
    }

    /**
     * The position and the clicked view are ignored. With no model bound, a click does nothing.
     */
    @Override
    public final void onItemClick(int position, View internalClickableView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CommandsViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSeeCommandList();
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll() replaces that with 0x80.
     * Every method here reads and writes it under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts only variable id 14, which matches notifyPropertyChanged(14) in setViewModel. Any
     * other id returns false, and a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        return false;
    }
}
