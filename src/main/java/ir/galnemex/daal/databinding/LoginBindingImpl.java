/*
 * Binds a login screen's views to a LoginViewModel through Android data binding. Observable fields
 * of the view model drive the views' text, images, visibility and text watchers, while click and
 * editor-action events flow back into the view model. setViewModel, invalidateAll and the onChange
 * handlers record changes as bits in dirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits and updates only the views whose inputs changed. Each fixed
 * listener object carries a small id so that onItemClick and onEditorAction2 can tell which view
 * fired.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.EditorActionListener;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.login.LoginViewModel;

public class LoginBindingImpl extends LoginBinding implements PositionClickListener.ItemClickCallback, EditorActionListener.EditorActionCallback {
    /**
     * There are no included layouts and no views found by id alone, so mapBindings locates every
     * view, across eight slots, through its layout tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final TextView.OnEditorActionListener firstEditorListener;
    private final TextView.OnEditorActionListener secondEditorListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Bit layout: 1 is the code text (observable slot 0), 2 is isPhoneStep (slot 1), 4 is
     * isSubmitEnabled (slot 2), 8 is the view model variable and 16 is a full invalidation. The
     * field starts with all bits set, but the constructor's invalidateAll replaces that with 16
     * before any binding runs.
     */
    private long dirtyFlags = -1L;
    /**
     * These are the watchers last attached to the two EditTexts. They are kept so the next view
     * model change can detach exactly these before adding new ones.
     */
    private TextWatcher boundPhoneInputWatcher;
    private TextWatcher boundPasswordInputWatcher;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 passed to the super constructor is the number of observable slots, matching ids 0 to 2
     * used by updateRegistration and onFieldChange.
     */
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (EditText) bindings[5], (EditText) bindings[4], (ImageButton) bindings[1], (ImageButton) bindings[6], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[3]
        );
        // Clearing each tag after mapBindings has used it to find the view leaves the tags free.
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.clearButton.setTag(null);
        this.togglePasswordButton.setTag(null);
        this.logoImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // The second argument is the local view id handed back to this class: 1 and 4 arrive in
        // onItemClick, 3 and 2 in onEditorAction2.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.firstEditorListener = new EditorActionListener(this, 3);
        this.secondEditorListener = new EditorActionListener(this, 2);
        this.secondClickListener = new PositionClickListener(this, 4);
        // Forces a first full bind, so the views reflect the view model instead of the layout
        // defaults.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs, so any pending partial bits are replaced by bit 16. Every mask
     * tested in executeBindings includes 16, so everything is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 marks every binding of this layout as dirty
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains set, which is between a change and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 makes the next pass re-read every observable of the new view model and reattach the
     * watchers. 41 is the same variable id that setVariable accepts, so property-change listeners
     * on this binding learn the view model changed.
     */
    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Routes an observable's change callback by the slot it was registered under in
     * executeBindings. An unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePhoneText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeIsPhoneMode((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, sets bit 1.
     * Returning true tells the base class to request a rebind.
     */
    private boolean onChangePhoneText(ObservableField<String> PhoneText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the view model's isPhoneStep observable. Its change sets bit 2, which drives
     * all the mode-dependent views.
     */
    private boolean onChangeIsPhoneMode(ObservableBoolean IsPhoneMode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered with isSubmitEnabled. A change sets bit 4, which only updates the
     * visibility of togglePasswordButton.
     */
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock. A change that arrives while views are being
     * updated therefore sets fresh bits and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long DirtyFlags = 0;
        synchronized (this) {
            DirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        int viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE23 = 0;
        String hintTextAndroidStringSrEnterYourPhoneHintTextAndro17 = null;
        int viewModelIsLoadingBooleanGoneViewVisible33 = 0;
        TextWatcher phoneInputAfterTextChanged = null;
        TextWatcher passwordInputAfterTextChanged = null;
        String phoneInputAndroidDatabindingInverseBindingEventValue = null;
        ObservableBoolean viewModelIsSubmitEnabled = null;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7 = false;
        Drawable viewModelIsPhoneModeJavaLangObjectNullLogoImageAndroidDrawableVerificationLogoI39 = null;
        String errorTextAndroidStringSrVerifyErrorTextAndroidStrin6 = null;
        int viewModelIsPhoneModeBooleanVISIBLEVIEWGONEViewGONEVIEWVISIBLE = 0;
        // In the value-reading phase, each block re-reads its inputs only when its own bit, 8 or
        // 16 is set. For example, after only isPhoneStep changes the flags are 2, so only the
        // mask-26 block runs and the watchers and listeners are left untouched.
        if ((DirtyFlags & 31) != 0) {
            if ((DirtyFlags & 24) != 0) {
                if (viewModel != null) {
                    phoneInputAfterTextChanged = viewModel.codeWatcher;
                    passwordInputAfterTextChanged = viewModel.phoneWatcher;
                }
            }
            // updateRegistration moves slot 0's listener to the current code observable, dropping
            // the one from any previous view model. With no view model or observable, phoneInput's
            // text becomes null.
            if ((DirtyFlags & 25) != 0) {
                ObservableField<String> viewModelCode = null;
                if (viewModel != null) {
                    viewModelCode = viewModel.code;
                }
                updateRegistration(0, viewModelCode);
                if (viewModelCode != null) {
                    phoneInputAndroidDatabindingInverseBindingEventValue = viewModelCode.get();
                }
            }
            // The view model's isPhoneStep observable goes into slot 1. A missing view model or
            // observable counts as false.
            if ((DirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isPhoneStep;
                }
                updateRegistration(1, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7 = viewModelIsLoading.get();
                }
                if ((DirtyFlags & 26) != 0) {
                    if (viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7) {
                        DirtyFlags |= 64;
                        DirtyFlags |= 256;
                        DirtyFlags |= 1024;
                        DirtyFlags |= 4096;
                        DirtyFlags |= 16384;
                    } else {
                        DirtyFlags |= 32;
                        DirtyFlags |= 128;
                        DirtyFlags |= 512;
                        DirtyFlags |= 2048;
                        DirtyFlags |= 8192;
                    }
                }

                // Each view picks one of two choices from isPhoneStep. When it is true, phoneInput
                // is hidden, passwordInput is shown, and the phonenumber logo, terms-agreement
                // text and phone hint are used. When it is false, every choice flips, giving the
                // verification logo, verify text and code hint. Strings are resolved through each
                // target view's own resources.
                viewModelIsPhoneModeBooleanVISIBLEVIEWGONEViewGONEVIEWVISIBLE = viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7 ? View.GONE : View.VISIBLE;
                errorTextAndroidStringSrVerifyErrorTextAndroidStrin6 = ((errorText).getResources().getString(viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7 ? R.string.sr_terms_agreement : R.string.sr_verify));
                viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE23 = viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7 ? View.VISIBLE : View.GONE;
                viewModelIsPhoneModeJavaLangObjectNullLogoImageAndroidDrawableVerificationLogoI39 = getDrawableFromResource(logoImage, viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7 ? R.drawable.phonenumber : R.drawable.verification);
                hintTextAndroidStringSrEnterYourPhoneHintTextAndro17 = ((viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE7) ? (hintText.getResources().getString(R.string.sr_enter_your_phone)) : (hintText.getResources().getString(R.string.sr_enter_your_code)));
            }

            if ((DirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    viewModelIsSubmitEnabled = viewModel.isSubmitEnabled;
                }
                updateRegistration(2, viewModelIsSubmitEnabled);
                // A null view model or observable counts as not enabled, which leaves
                // togglePasswordButton GONE.
                boolean viewModelIsSubmitEnabledGet = viewModelIsSubmitEnabled != null ? viewModelIsSubmitEnabled.get() : false;
                if ((DirtyFlags & 28) != 0) {
                    if (viewModelIsSubmitEnabledGet) {
                        DirtyFlags |= 65536;
                    } else {
                        DirtyFlags |= 32768;
                    }
                }
                viewModelIsLoadingBooleanGoneViewVisible33 = viewModelIsSubmitEnabledGet ? View.VISIBLE : View.GONE;
            }
        }
        // Detaching before attaching keeps at most one binding-owned watcher per field, so
        // replacing the view model neither stacks watchers nor leaves the old model's watchers
        // running. phoneInput receives codeWatcher and passwordInput receives phoneWatcher.
        if ((DirtyFlags & 24) != 0) {
            this.phoneInput.removeTextChangedListener(this.boundPhoneInputWatcher);
            this.passwordInput.removeTextChangedListener(this.boundPasswordInputWatcher);
            if (phoneInputAfterTextChanged != null) {
                this.phoneInput.addTextChangedListener(phoneInputAfterTextChanged);
            }
            if (passwordInputAfterTextChanged != null) {
                this.passwordInput.addTextChangedListener(passwordInputAfterTextChanged);
            }
            this.boundPhoneInputWatcher = phoneInputAfterTextChanged;
            this.boundPasswordInputWatcher = passwordInputAfterTextChanged;
        }
        // Bit 16 is set only by invalidateAll, and these listeners are final objects, so attaching
        // them once per full invalidation is enough.
        if ((DirtyFlags & 16) != 0) {
            this.phoneInput.setOnEditorActionListener(this.firstEditorListener);
            this.passwordInput.setOnEditorActionListener(this.secondEditorListener);
            this.clearButton.setOnClickListener(this.firstClickListener);
            this.togglePasswordButton.setOnClickListener(this.secondClickListener);
        }
        // Writes the code observable's value into phoneInput whenever that observable or the view
        // model changes.
        if ((DirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneInputAndroidDatabindingInverseBindingEventValue);
        }
        if ((DirtyFlags & 26) != 0) {
            this.phoneInput.setVisibility(viewModelIsPhoneModeBooleanVISIBLEVIEWGONEViewGONEVIEWVISIBLE);
            this.passwordInput.setVisibility(viewModelIsPhoneModeBooleanVISIBLEVIEWVisibleViewGONE23);
            ImageViewBindingAdapter.setImageDrawable(this.logoImage, viewModelIsPhoneModeJavaLangObjectNullLogoImageAndroidDrawableVerificationLogoI39);
            TextViewBindingAdapter.setText(this.errorText, errorTextAndroidStringSrVerifyErrorTextAndroidStrin6);
            TextViewBindingAdapter.setText(this.hintText, hintTextAndroidStringSrEnterYourPhoneHintTextAndro17);
        }
        if ((DirtyFlags & 28) != 0) {
            this.togglePasswordButton.setVisibility(viewModelIsLoadingBooleanGoneViewVisible33);
        }
    }

    /**
     * Handles clicks from the two PositionClickListeners. Id 1 (clearButton) calls onBackPressed
     * and id 4 (togglePasswordButton) calls onSubmit; with no view model set, the click is
     * ignored.
     */
    @Override
    public final void onItemClick(int localViewId, View view) {
        LoginViewModel viewModel = null;
        switch (localViewId) {
            case 1:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.onBackPressed();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.onSubmit();
                }
                break;
        }
    }

    /**
     * Both EditTexts forward to the same view model method. Returning false when no view model is
     * set tells the TextView the action was not consumed.
     */
    @Override
    public final boolean onEditorAction2(int localViewId, TextView view, int actionId, KeyEvent keyEvent) {
        LoginViewModel viewModel = null;
        switch (localViewId) {
            case 3:
                viewModel = this.viewModel;
                return (viewModel != null) ? viewModel.onEditorAction(view, actionId, keyEvent) : false;
            case 2:
                viewModel = this.viewModel;
                return (viewModel != null) ? viewModel.onEditorAction(view, actionId, keyEvent) : false;
        }
        return false;
    }

    /**
     * Generic setter used when a layout sets variables by id. Only id 41, the view model, is
     * accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (41 == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
