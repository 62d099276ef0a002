/*
 * Fills the advertising-brand dialog from an AdsDialogFragmentViewModel and sends taps on its
 * phone and website rows back to it. The view model is set through setViewModel or setVariable. A
 * new view model, or a change to its website or brand observable field, raises bits in dirtyFlags
 * and requests a rebind. executeBindings then reads the fields and writes only the views covered
 * by the raised bits. Brand details that are null hide their rows, and the logo is loaded through
 * the ImageLoader of the binding component.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ImageLoader;
import ir.galnemex.daal.models.ads.Brand;
import ir.galnemex.daal.screens.ads.AdsDialogFragmentViewModel;

/**
 * Implements ItemClickCallback so that the PositionClickListener objects built in the constructor
 * can report taps back here with their position number.
 */
public class AdsDialogBindingImpl extends AdsDialogBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseIds = null;

    private final ScrollView scrollView;

    private final ImageView brandIcon;

    private final TextView brandName;

    private final TextView brandDescription;

    private final TextView brandLongDescription;

    private final TextView brandPhone;

    private final TextView brandWebsite;

    private final TextView brandAddress;
    private final View.OnClickListener listener2;
    private final View.OnClickListener listener1;
    /**
     * Bits of pending work: 0x1 website field changed, 0x2 brand field changed, 0x4 view model
     * replaced, 0x8 full rebind. It starts at -1 and is overwritten with 0x8 by invalidateAll()
     * before the constructor returns. Every read and write holds the lock on this.
     */
    private long dirtyFlags = -1L;

    public AdsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 8 tagged views into an array, from slot 0 (the root ScrollView)
        // to slot 7 (the address text). No view is looked up by id, since sparseIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sparseIds));
    }

    private AdsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can register, local ids 0 and 1, which
        // onFieldChange dispatches.
        super(bindingComponent, root, 2);
        // The logo is loaded through the component's ImageLoader, so construction fails here when
        // no binding component is given.
        ensureBindingComponentIsNotNull(ImageLoader.class);
        this.scrollView = (ScrollView) bindings[0];
        // Clearing each view's tag removes the binding marker that mapBindings matched on.
        this.scrollView.setTag(null);
        this.brandIcon = (ImageView) bindings[1];
        this.brandIcon.setTag(null);
        this.brandName = (TextView) bindings[2];
        this.brandName.setTag(null);
        this.brandDescription = (TextView) bindings[3];
        this.brandDescription.setTag(null);
        this.brandLongDescription = (TextView) bindings[4];
        this.brandLongDescription.setTag(null);
        this.brandPhone = (TextView) bindings[5];
        this.brandPhone.setTag(null);
        this.brandWebsite = (TextView) bindings[6];
        this.brandWebsite.setTag(null);
        this.brandAddress = (TextView) bindings[7];
        this.brandAddress.setTag(null);
        setRootTag(root);
        // Position 2 marks website taps and position 1 marks phone taps; onItemClick switches on
        // these numbers, so the two must stay in step.
        this.listener2 = new PositionClickListener(this, 2);
        this.listener1 = new PositionClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings pass also attaches the click
        // listeners, which are set only under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. Bit 0x8 alone falls inside both the
            // 0xd and 0xe masks in executeBindings, so a full rebind refreshes every view and
            // attaches the listeners.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the field registered from viewModel.website and id 1 is the one from
        // viewModel.brand, matching the updateRegistration calls in executeBindings. Any other id
        // is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelBrand((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the notice that the field's whole value changed, marks bit 0x1.
            // Returning true makes the caller request a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBrand(ObservableField<Brand> viewModelBrand, int fieldId) {
        switch (fieldId) {
            // Follows the same rule as the website handler, with bit 0x2 for the brand field.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AdsDialogFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x4 lies inside both the 0xd and 0xe masks, so a new view model reloads the website
        // text and every brand view. It does not re-attach the click listeners.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 37 is the same id that setVariable accepts for this view model.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being written therefore sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelBrandGetLogo = null;
        String viewModelBrandGetLongDescription = null;
        String viewModelWebsiteGet = null;
        String viewModelBrandGetShortDescription = null;
        String viewModelBrandGetPhone = null;
        String viewModelBrandGetName = null;
        String viewModelBrandGetWebsite = null;
        String viewModelBrandGetAddress = null;
        int viewModelBrandGetAddressIsNullViewGONEViewVISIBLE = 0;
        int viewModelBrandGetShortDescriptionIsNullViewGONEViewVISIBLE = 0;
        int viewModelBrandGetLongDescriptionIsNullViewGONEViewVISIBLE = 0;
        int viewModelBrandGetPhoneIsNullViewGONEViewVISIBLE = 0;
        int viewModelBrandGetWebsiteIsNullViewGONEViewVISIBLE = 0;
        AdsDialogFragmentViewModel viewModel = this.viewModel;
        ObservableField<Brand> viewModelBrand = null;
        Brand viewModelBrandGet = null;
        ObservableField<String> viewModelWebsite = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd holds bits 0x1, 0x4 and 0x8: the website field changed, the view model was
            // replaced, or a full rebind is running.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.website
                    viewModelWebsite = viewModel.website;
                }
                // Re-registers local id 0 on the current website field, replacing any earlier
                // field under that id. When there is no view model, null is passed.
                updateRegistration(0, viewModelWebsite);

                if (viewModelWebsite != null) {
                    // read viewModel.website.get()
                    viewModelWebsiteGet = viewModelWebsite.get();
                }
            }

            // Mask 0xe holds bits 0x2, 0x4 and 0x8: a brand change, a new view model or a full
            // rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.brand
                    viewModelBrand = viewModel.brand;
                }
                updateRegistration(1, viewModelBrand);

                if (viewModelBrand != null) {
                    // read viewModel.brand.get()
                    viewModelBrandGet = viewModelBrand.get();
                }

                // With no view model, no brand field or a null brand value, every detail stays
                // null. The text views are then cleared and all five optional rows become GONE,
                // while brandName stays shown and empty.
                if (viewModelBrandGet != null) {
                    viewModelBrandGetAddress = viewModelBrandGet.getAddress();
                    viewModelBrandGetName = viewModelBrandGet.getName();
                    viewModelBrandGetShortDescription = viewModelBrandGet.getShortDescription();
                    viewModelBrandGetLongDescription = viewModelBrandGet.getLongDescription();
                    viewModelBrandGetLogo = viewModelBrandGet.getLogo();
                    viewModelBrandGetPhone = viewModelBrandGet.getPhone();
                    viewModelBrandGetWebsite = viewModelBrandGet.getWebsite();
                }

                boolean viewModelBrandGetAddressIsNull = viewModelBrandGetAddress == null;
                boolean viewModelBrandGetShortDescriptionIsNull = viewModelBrandGetShortDescription == null;
                boolean viewModelBrandGetLongDescriptionIsNull = viewModelBrandGetLongDescription == null;
                boolean viewModelBrandGetPhoneIsNull = viewModelBrandGetPhone == null;
                boolean viewModelBrandGetWebsiteIsNull = viewModelBrandGetWebsite == null;

                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelBrandGetAddressIsNull ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelBrandGetShortDescriptionIsNull ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelBrandGetLongDescriptionIsNull ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelBrandGetPhoneIsNull ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelBrandGetWebsiteIsNull ? 0x80L : 0x40L;
                }

                // a brand detail that is missing hides its view
                viewModelBrandGetAddressIsNullViewGONEViewVISIBLE = viewModelBrandGetAddressIsNull ? View.GONE : View.VISIBLE;
                viewModelBrandGetShortDescriptionIsNullViewGONEViewVISIBLE = viewModelBrandGetShortDescriptionIsNull ? View.GONE : View.VISIBLE;
                viewModelBrandGetLongDescriptionIsNullViewGONEViewVISIBLE = viewModelBrandGetLongDescriptionIsNull ? View.GONE : View.VISIBLE;
                // For example, a brand with a null phone and a set address gives brandPhone GONE
                // and brandAddress VISIBLE.
                viewModelBrandGetPhoneIsNullViewGONEViewVISIBLE = viewModelBrandGetPhoneIsNull ? View.GONE : View.VISIBLE;
                viewModelBrandGetWebsiteIsNullViewGONEViewVISIBLE = viewModelBrandGetWebsiteIsNull ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The ads_brand_icon_size dimension is passed as both width and height, so the icon is
            // requested as a square. A null logo is still handed to the loader.
            mBindingComponent.getImageLoader().loadImage(this.brandIcon, viewModelBrandGetLogo, this.brandIcon.getResources().getDimension(R.dimen.ads_brand_icon_size), this.brandIcon.getResources().getDimension(R.dimen.ads_brand_icon_size));
            TextViewBindingAdapter.setText(this.brandName, viewModelBrandGetName);
            // Each view's visibility follows the same brand value that it shows.
            TextViewBindingAdapter.setText(this.brandDescription, viewModelBrandGetShortDescription);
            this.brandDescription.setVisibility(viewModelBrandGetShortDescriptionIsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.brandLongDescription, viewModelBrandGetLongDescription);
            this.brandLongDescription.setVisibility(viewModelBrandGetLongDescriptionIsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.brandPhone, viewModelBrandGetPhone);
            this.brandPhone.setVisibility(viewModelBrandGetPhoneIsNullViewGONEViewVISIBLE);
            // The website row's visibility comes from the brand's website. Its text is written at
            // the end of this method from viewModel.website, under the 0xd mask.
            this.brandWebsite.setVisibility(viewModelBrandGetWebsiteIsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.brandAddress, viewModelBrandGetAddress);
            this.brandAddress.setVisibility(viewModelBrandGetAddressIsNullViewGONEViewVISIBLE);
        }
        // Only a full rebind (bit 0x8) attaches the listeners. They are fixed objects, so later
        // passes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.brandPhone.setOnClickListener(this.listener1);
            this.brandWebsite.setOnClickListener(this.listener2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.brandWebsite, viewModelWebsiteGet);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean update;
        AdsDialogFragmentViewModel viewModel;
        switch (position) {
            case 2:
                viewModel = this.viewModel;
                update = viewModel != null;
                if (update) {
                    viewModel.openWebsite();
                }
                break;
            case 1:
                viewModel = this.viewModel;
                update = viewModel != null;
                if (update) {
                    viewModel.dialPhone();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (37 == variableId) {
            setViewModel((AdsDialogFragmentViewModel) variable);
            return true;
        }
        return false;
    }
}
