/*
 * Keeps the profile screen's views in step with a ProfileViewModel and routes their clicks back to
 * it. setViewModel and the observable callbacks only set dirty bits and ask for a rebind;
 * executeBindings later reads the bits, re-registers on the model's username, hasChanges and
 * fullName observables, and writes the texts and the save button's visibility. Edits in the two
 * text inputs flow the other way, through inverse listeners, into the same observables. Click
 * listeners are attached on the full rebind and carry position numbers that onItemClick dispatches
 * on.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.profile.ProfileViewModel;

/**
 * Binds the profile screen to ProfileViewModel, with two-way text on the name and username inputs.
 * Dirty bits: 1 username, 2 hasChanges, 4 fullName, 8 view model replaced, 16 full rebind. Each view's
 * mask adds 8 and 16 to its own bit, for example 25 = 16 + 8 + 1 for the username.
 */
public class ProfileBindingImpl extends ProfileBinding implements PositionClickListener.ItemClickCallback {

    //region Include
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression: action_bar_title lands in slot 10 and img_user
     * in slot 11 of the 12-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar_title, 10);
        sViewsWithIds.put(R.id.img_user, 11);
    }
    //endregion

    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout footerLayout;
    private final LinearLayout headerLayout;
    /**
     * Copies the edited full name back into profileViewModel.fullName, and is skipped while the model
     * or its name field is null. Setting the field fires onChangeViewModelName, which rebinds the
     * same text into the input.
     */
    private InverseBindingListener fullNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fullNameInputandroidTextString = TextViewBindingAdapter.getTextString(ProfileBindingImpl.this.fullNameInput);
            ProfileViewModel profileViewModel = ProfileBindingImpl.this.profileViewModel;
            boolean profileViewModelJavaLangObjectNull = false;
            profileViewModelJavaLangObjectNull = (profileViewModel != null);
            if (profileViewModelJavaLangObjectNull) {
                ObservableField<String> profileViewModelName = profileViewModel.fullName;
                profileViewModelJavaLangObjectNull = (profileViewModelName != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModelName.set(fullNameInputandroidTextString);
                }
            }
        }
    };
    /**
     * Copies the username input's text into profileViewModel.username, skipped while the model or
     * that field is null; the write comes back through onChangeViewModelUsername as bit 1 and
     * rebinds the same text.
     */
    private InverseBindingListener usernameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String usernameInputandroidTextString = TextViewBindingAdapter.getTextString(ProfileBindingImpl.this.usernameInput);
            ProfileViewModel profileViewModel = ProfileBindingImpl.this.profileViewModel;
            boolean profileViewModelJavaLangObjectNull = false;
            profileViewModelJavaLangObjectNull = (profileViewModel != null);
            if (profileViewModelJavaLangObjectNull) {
                ObservableField<String> profileViewModelUsername = profileViewModel.username;
                profileViewModelJavaLangObjectNull = (profileViewModelUsername != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModelUsername.set(usernameInputandroidTextString);
                }
            }
        }
    };
    // field listeners
    private final View.OnClickListener resendClickListener, backClickListener, saveClickListener, nextClickListener, editClickListener, closeClickListener;

    //region Binding Mechanics

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 username, 1 hasChanges, 2 fullName, the same slots used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[10]
                , (ImageView) bindings[2]
                , (Button) bindings[9]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[5]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[1]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[6]);
        // Clears the binding tags by which mapBindings found these views.
        this.logoutButton.setTag(null);
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.editImage.setTag(null);

        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[8];
        this.footerLayout.setTag(null);

        this.saveButton.setTag(null);

        this.fullNameInput.setTag(null);
        this.headerText.setTag(null);
        this.usernameInput.setTag(null);

        setRootTag(root);
        // Each listener is built with a fixed position number, and onItemClick switches on that
        // number to pick the view-model call.
        this.backClickListener = new PositionClickListener(this, 6);
        this.nextClickListener = new PositionClickListener(this, 4);
        this.resendClickListener = new PositionClickListener(this, 2);
        this.editClickListener = new PositionClickListener(this, 5);
        this.saveClickListener = new PositionClickListener(this, 3);
        this.closeClickListener = new PositionClickListener(this, 1);

        // Schedules the first full bind (bit 16) once every view and listener field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone is inside every mask in executeBindings (31,
            // 25, 26, 28, 24, 16), so all views are rewritten and the listeners reattached.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the bits, including right after construction.
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        // The field is written before the bit is set, so a rebind triggered by the bit reads the
        // new model.
        this.profileViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(39);// notify binding of profileViewModel
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case marks that observable's
        // own dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUsername((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    //endregion

    //region Field Listeners

    private boolean onChangeViewModelUsername(ObservableField<String> ViewModelUsername, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and leaves the views as they
        // are.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for hasChanges, marking bit 2.
     */
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for fullName, marking bit 4; this is the path by which the full-name inverse
     * listener's write returns.
     */
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    //endregion

    //region Execute Bindings

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock that the setters and field listeners take; bits set
        // while this runs stay for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int viewCloseCardVISIBLEViewGONE = 0;
        String ViewModelPhoneNumber = null;
        String ViewModelUsernameGet = null;
        String ViewModelNameGet = null;
        boolean ViewModelIsLoadingGetVal;
        ProfileViewModel profileViewModel = this.profileViewModel;

        // 31 is bits 1 to 16 together, so the model-reading block runs only when at least one of
        // them is set.
        if ((dirtyFlags & 31L) != 0L) {

            if ((dirtyFlags & 25L) != 0L) {
                ObservableField<String> ViewModelUsername = profileViewModel != null ? profileViewModel.username : null;
                // Moves the slot 0 registration to the current model's username, so a replaced
                // model stops reporting through its old observable.
                updateRegistration(0, ViewModelUsername);
                if (ViewModelUsername != null) {
                    ViewModelUsernameGet = ViewModelUsername.get();
                }
            }
            if ((dirtyFlags & 26L) != 0L) {
                // The flag read here is profileViewModel.hasChanges; a null model or field leaves
                // it false, which hides the save button.
                ObservableBoolean ViewModelIsLoading = profileViewModel != null ? profileViewModel.hasChanges : null;
                updateRegistration(1, ViewModelIsLoading);
                ViewModelIsLoadingGetVal = false;
                if (ViewModelIsLoading != null) {
                    ViewModelIsLoadingGetVal = ViewModelIsLoading.get();
                }
                if ((dirtyFlags & 26L) != 0L) {
                    if (ViewModelIsLoadingGetVal) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                // With unsaved changes, the save button is visible; otherwise it is gone.
                viewCloseCardVISIBLEViewGONE = ViewModelIsLoadingGetVal ? View.VISIBLE : View.GONE;
            }
            // Mask 28 is fullName's own bit 4 plus the model and full bits; slot 2 is
            // re-registered the same way as username.
            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<String> ViewModelName = profileViewModel != null ? profileViewModel.fullName : null;
                updateRegistration(2, ViewModelName);
                if (ViewModelName != null) {
                    ViewModelNameGet = ViewModelName.get();
                }
            }
            // 24 is 16 + 8: phoneNumber is a plain field with no observable, so it is re-read only
            // on a full rebind or a new model.
            if ((dirtyFlags & 24L) != 0L) {
                if (profileViewModel != null) {
                    ViewModelPhoneNumber = profileViewModel.phoneNumber;
                }
            }
        }
        // Listeners and text watchers are installed only on the full rebind, because the listener
        // objects are final and never change.
        if ((dirtyFlags & 16L) != 0L) {
            logoutButton.setOnClickListener(resendClickListener);
            backButton.setOnClickListener(backClickListener);
            saveButton.setOnClickListener(saveClickListener);
            editImage.setOnClickListener(nextClickListener);
            this.footerLayout.setOnClickListener(editClickListener);
            // A view keeps one click listener, so saveButton ends up with closeClickListener
            // (position 1); positions 1 and 3 both call saveProfile.
            this.saveButton.setOnClickListener(closeClickListener);
            // Only the inverse listener is passed, the other callbacks are null; each edit then
            // runs fullNameInputandroidTextAttrChanged, which writes the text into the model.
            TextViewBindingAdapter.setTextWatcher(this.fullNameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, fullNameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, usernameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 26L) != 0L) {
            // Uses the value computed under the same mask 26 above, so the default 0 is never what
            // gets applied.
            this.saveButton.setVisibility(viewCloseCardVISIBLEViewGONE);
        }
        if ((dirtyFlags & 28L) != 0L) {
            // Also runs after the inverse listener's write echoes back;
            // TextViewBindingAdapter.setText skips the write when the input already holds equal
            // text, so the echo does not re-trigger the watcher.
            TextViewBindingAdapter.setText(this.fullNameInput, ViewModelNameGet);
        }
        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(headerText, ViewModelPhoneNumber);
        }
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.usernameInput, ViewModelUsernameGet);
        }
    }

    //endregion

    //region Item Listeners

    @Override
    public final void onItemClick(int position, View view) {
        // Back (6) asks onBackRequested, the footer (5) and the edit image (4) clear and focus the
        // full-name and username inputs, logout (2) asks requestLogout, save (3, 1) saves.
        // Without a model, every click does nothing.
        boolean profileViewModelJavaLangObjectNull = false;
        // Positions outside the cases below match nothing and do nothing.
        switch (position) {
            case 6: {
                final ProfileViewModel profileViewModel = this.profileViewModel;
                profileViewModelJavaLangObjectNull = (profileViewModel != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModel.onBackRequested();
                }
                break;
            }
            case 4: {
                final ProfileViewModel profileViewModel = this.profileViewModel;
                profileViewModelJavaLangObjectNull = (profileViewModel != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModel.clearAndFocus(this.usernameInput);
                }
                break;
            }
            case 2: {
                final ProfileViewModel profileViewModel = this.profileViewModel;
                profileViewModelJavaLangObjectNull = (profileViewModel != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModel.requestLogout();
                }
                break;
            }
            case 5: {
                final ProfileViewModel profileViewModel = this.profileViewModel;
                profileViewModelJavaLangObjectNull = (profileViewModel != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModel.clearAndFocus(this.fullNameInput);
                }
                break;
            }
            case 3: {
                final ProfileViewModel profileViewModel = this.profileViewModel;
                profileViewModelJavaLangObjectNull = (profileViewModel != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModel.saveProfile();
                }
                break;
            }
            case 1: {
                final ProfileViewModel profileViewModel = this.profileViewModel;
                profileViewModelJavaLangObjectNull = (profileViewModel != null);
                if (profileViewModelJavaLangObjectNull) {
                    profileViewModel.saveProfile();
                }
                break;
            }
        }
    }

    //endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 39 must match the id passed to notifyPropertyChanged in setViewModel; any other id
        // returns false, meaning this layout has no such variable.
        if (39 == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }
}
