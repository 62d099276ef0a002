/*
 * Binds the side menu header to SideMenuViewModel. It shows the view model's observable userTitle
 * in the title text and sends clicks on the profile layout, the arrow icon and the icon view to
 * three view model methods. dirtyFlags bits are 0x1 title changed, 0x2 view model replaced and 0x4
 * full refresh. executeBindings re-reads and re-registers the title for any of them and attaches
 * listeners only on a full refresh.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModel;

public class SideMenuHeaderBindingImpl extends SideMenuHeaderBindingBase implements PositionClickListener.ItemClickCallback {

    // listeners
    private final android.view.View.OnClickListener iconClickListener;
    private final android.view.View.OnClickListener profileClickListener;
    private final android.view.View.OnClickListener arrowClickListener;
    // runtime
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // Only the profile image is found by id, at slot 5; the root and slots 1 to 4 are found by
        // binding tags, and the constructor clears those tags.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.img_profile, 5);
    }

    public SideMenuHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private SideMenuHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for userTitle.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.itemLayout.setTag(null);
        this.profileLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The positions link each view to a case in onItemClick: icon view 2 to onSupportClick,
        // profile layout 3 to onMyDaalClick, arrow icon 1 to onProfileClick.
        this.iconClickListener = new PositionClickListener(this, 2);
        this.profileClickListener = new PositionClickListener(this, 3);
        this.arrowClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 title mask, so a full refresh also sets the title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SideMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 leads to a re-read of userTitle from the new model and moves the slot 0
            // registration to the new model's field.
            dirtyFlags |= 0x2L;
        }
        // 10 matches the id in setVariable and the id SideMenuBindingImpl uses for its own view
        // model.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelVariable, int fieldId) {
        // Only field id 0 marks 0x1 and asks for a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so a title change during the pass is kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SideMenuViewModel viewModel = this.viewModel;
        long titleFlags = dirtyFlags & 0x7L;
        java.lang.String viewModelTitleGet = null;

        if (titleFlags != 0) {
            ObservableField<java.lang.String> viewModelTitle;
            if (viewModel != null) {
                // read viewModel.userTitle
                viewModelTitle = viewModel.userTitle;
            } else {
                viewModelTitle = null;
            }
            // A null view model or null field clears slot 0 and leaves the text value null.
            updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.userTitle.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.profileLayout.setOnClickListener(profileClickListener);
            this.arrowIcon.setOnClickListener(arrowClickListener);
            this.iconView.setOnClickListener(iconClickListener);
        }
        // Example: when userTitle changes to a new string, onChangeViewModelTitle sets 0x1, the
        // 0x7 mask matches, the field is re-read and the new string goes to the title text, while
        // the listeners stay as they are.
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }

    @Override
    public final void onItemClick(int pos, View view) {
        // A click with no view model set does nothing; positions other than 1 to 3 are ignored.
        switch (pos) {
            case 1: {
                SideMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onProfileClick();
                }
                break;
            }
            case 2: {
                SideMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSupportClick();
                }
                break;
            }
            case 3: {
                SideMenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMyDaalClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            setViewModel((SideMenuViewModel) variable);
            return true;
        }
        return false;
    }
}
