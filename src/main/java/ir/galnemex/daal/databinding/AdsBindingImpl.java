/*
 * Binds the ads layout's fourteen views to an AdsViewModel. It shows or hides the takeover panel,
 * fills the banner, logo, name, description, address and action title from the current Takeover,
 * and sends five click sources back to the view model. setAdsViewModel, invalidateAll and
 * onFieldChange record changes as bits in mDirtyFlags under a lock. requestRebind then leads the
 * base class to call executeBindings, which takes and clears the bits, reads only the observables
 * whose bits are set and writes only the views those bits affect. The constructor ends with
 * invalidateAll so that the first pass writes every view and attaches the listeners.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.ImageLoader;
import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.models.ads.Brand;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.models.ads.action.AdAction;
import ir.galnemex.daal.screens.dashboard.layouts.ads.AdsViewModel;

/**
 * This binding is passed to each PositionClickListener together with a numeric id, and onItemClick
 * switches on that id as sourceId.
 */
public class AdsBindingImpl extends AdsBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20. Bits
     * 0x1 to 0x8 mark changes in local fields 0 to 3, 0x10 a new view model and 0x20 a full
     * rebind. Higher bits are set only inside executeBindings, to record which branch a condition
     * took during the current pass.
     */
    private long mDirtyFlags = -1;
    private final TopSlidingLinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView10;
    private final LinearLayout mboundView11;
    private final TextView mboundView12;
    private final ImageView mboundView13;
    private final LinearLayout mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final ImageView mboundView8;
    private final LinearLayout mboundView9;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    public AdsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 14 is the number of views collected, which matches indexes 0 to 13 of the bindings
        // array read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3, that executeBindings
        // registers through updateRegistration.
        super(bindingComponent, root, 4);
        // Checked at construction because executeBindings calls getImageLoader on
        // mBindingComponent to load the banner and the logo.
        ensureBindingComponentIsNotNull(ImageLoader.class);
        this.mboundView0 = (TopSlidingLinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag((Object) null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag((Object) null);
        setRootTag(root);
        // Each listener carries its id to onItemClick. executeBindings attaches the listeners to
        // views only when bit 0x20 is set.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback5 = new PositionClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setAdsViewModel(AdsViewModel adsViewModel) {
        this.adsViewModel = adsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdsBannerFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeAdsLogoFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeAdsActionFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTakeoverFlag((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAdsBannerFlag(ObservableBoolean object, int fieldId) {
        // Only field id 0, which observable wrappers use for a whole-value change, marks the field
        // dirty; any other id is ignored. The three handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 belongs only to mask 0x35, so a change to isTakeoverShown recomputes the
            // root visibility and nothing else.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeAdsLogoFlag(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 is in mask 0x32, which recomputes the two layouts that depend on the banner.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeAdsActionFlag(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 is in mask 0x35, which checks banner visibility again and with it the root
            // visibility.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTakeoverFlag(ObservableField<Takeover> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 is in mask 0x38, which reads every Takeover value again and rebinds the
            // detail views.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdsViewModel adsViewModel = this.adsViewModel;
        int goneVisibility = 8;
        int actionTitle = 0;
        boolean isBannerVisible;
        String banner;
        AdAction action;
        String name;
        int actionMissing;
        int phoneMissing;
        int addressMissing;
        String logo;
        String shortDescription;
        int phoneVisibility;
        String address;
        int withBannerVisibility;
        int withoutBannerVisibility;
        int addressVisibility;
        if ((0x3fL & dirtyFlags) != 0L) {
            // Mask 0x32 covers hasBanner (0x2), a new model (0x10) and a full rebind (0x20).
            long hasBannerDirty = dirtyFlags & 0x32L;
            if (hasBannerDirty != 0L) {
                ObservableBoolean hasBannerField;
                if (adsViewModel != null) {
                    hasBannerField = adsViewModel.hasBanner;
                } else {
                    hasBannerField = null;
                }
                // Registering field 1 routes later hasBanner changes to onFieldChange with id 1.
                // With a null model, updateRegistration clears that registration.
                updateRegistration(1, hasBannerField);
                boolean hasBanner;
                if (hasBannerField != null) {
                    hasBanner = hasBannerField.get();
                } else {
                    hasBanner = false;
                }
                if (hasBannerDirty != 0L) {
                    long flags;
                    long extraFlags;
                    if (hasBanner) {
                        flags = dirtyFlags | 0x2000L;
                        extraFlags = 32768L;
                    } else {
                        flags = dirtyFlags | 0x1000L;
                        extraFlags = 16384L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // Exactly one of the two banner layouts is visible. With hasBanner true,
                // mboundView5 gets GONE (8) and mboundView9 gets VISIBLE (0); with hasBanner false
                // it is the other way round.
                if (hasBanner) {
                    withoutBannerVisibility = 8;
                } else {
                    withoutBannerVisibility = 0;
                }
                if (!hasBanner) {
                    withBannerVisibility = 8;
                } else {
                    withBannerVisibility = 0;
                }
            } else {
                withoutBannerVisibility = 0;
                withBannerVisibility = 0;
            }
            // Mask 0x35 also contains bit 0x1, because the root visibility depends on
            // isTakeoverShown as well.
            long bannerVisibleDirty = dirtyFlags & 0x35L;
            if (bannerVisibleDirty != 0L) {
                ObservableBoolean bannerVisibleField;
                if (adsViewModel != null) {
                    bannerVisibleField = adsViewModel.isBannerVisible;
                } else {
                    bannerVisibleField = null;
                }
                updateRegistration(2, bannerVisibleField);
                if (bannerVisibleField != null) {
                    isBannerVisible = bannerVisibleField.get();
                } else {
                    isBannerVisible = false;
                }
                if (bannerVisibleDirty != 0L) {
                    // Bit 0x80 records that the banner is visible, and isTakeoverShown is read
                    // further down only in that case; 0x40 marks the opposite branch.
                    if (isBannerVisible) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                isBannerVisible = false;
            }
            long takeoverDirty = dirtyFlags & 0x38L;
            if (takeoverDirty != 0L) {
                ObservableField<Takeover> takeoverField;
                if (adsViewModel != null) {
                    takeoverField = adsViewModel.takeover;
                } else {
                    takeoverField = null;
                }
                updateRegistration(3, takeoverField);
                Takeover takeover;
                if (takeoverField != null) {
                    takeover = takeoverField.get();
                } else {
                    takeover = null;
                }
                String phone;
                Brand brand;
                // A null Takeover leaves every detail null. That hides the phone row, the address
                // row and the contact row, and sets the action title to R.string.empty.
                if (takeover != null) {
                    banner = takeover.getBanner();
                    action = takeover.getAction();
                    phone = takeover.getPhone();
                    brand = takeover.getBrand();
                    address = takeover.getAddress();
                    name = takeover.getName();
                } else {
                    name = null;
                    banner = null;
                    action = null;
                    phone = null;
                    brand = null;
                    address = null;
                }
                if (action == null) {
                    actionMissing = 1;
                } else {
                    actionMissing = 0;
                }
                if (phone == null) {
                    phoneMissing = 1;
                } else {
                    phoneMissing = 0;
                }
                if (address == null) {
                    addressMissing = 1;
                } else {
                    addressMissing = 0;
                }
                if (takeoverDirty != 0L) {
                    // Bit 0x40000 records that an action exists, which allows the call-to-action
                    // title to be read further down; 0x80000 records that it is missing.
                    dirtyFlags |= actionMissing != 0 ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    long flags;
                    long extraFlags;
                    if (phoneMissing != 0) {
                        flags = dirtyFlags | 0x800L;
                        extraFlags = 131072L;
                    } else {
                        flags = dirtyFlags | 0x400L;
                        extraFlags = 65536L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    dirtyFlags |= addressMissing != 0 ? 512L : 256L;
                }
                if (brand != null) {
                    logo = brand.getLogo();
                    shortDescription = brand.getShortDescription();
                } else {
                    logo = null;
                    shortDescription = null;
                }
                // A missing phone or address hides its own row with GONE (8); a present value
                // leaves the row VISIBLE (0).
                phoneVisibility = phoneMissing != 0 ? 8 : 0;
                addressVisibility = addressMissing != 0 ? 8 : 0;
            } else {
                logo = null;
                name = null;
                banner = null;
                action = null;
                address = null;
                shortDescription = null;
                addressMissing = 0;
                phoneMissing = 0;
                actionMissing = 0;
                phoneVisibility = 0;
                addressVisibility = 0;
            }
        } else {
            logo = null;
            name = null;
            banner = null;
            action = null;
            address = null;
            shortDescription = null;
            addressVisibility = 0;
            withoutBannerVisibility = 0;
            isBannerVisible = false;
            withBannerVisibility = 0;
            addressMissing = 0;
            phoneMissing = 0;
            actionMissing = 0;
            phoneVisibility = 0;
        }
        boolean isTakeoverShown;
        if ((0x80L & dirtyFlags) != 0L) {
            ObservableBoolean takeoverShownField;
            if (adsViewModel != null) {
                takeoverShownField = adsViewModel.isTakeoverShown;
            } else {
                takeoverShownField = null;
            }
            // isTakeoverShown is registered as field 0 only on this path, that is, only when the
            // banner was visible in this pass.
            updateRegistration(0, takeoverShownField);
            if (takeoverShownField != null) {
                isTakeoverShown = takeoverShownField.get();
            } else {
                isTakeoverShown = false;
            }
        } else {
            isTakeoverShown = false;
        }
        long contactDirty = dirtyFlags & 0x38L;
        int contactVisibility;
        if (contactDirty != 0L) {
            // The contact row is hidden only when both phone and address are missing.
            if (phoneMissing == 0) {
                addressMissing = 0;
            }
            if (contactDirty != 0L) {
                dirtyFlags |= addressMissing != 0 ? 8388608L : 4194304L;
            }
            // For example, a null phone with an address present gives phoneMissing 1 and
            // addressMissing 0, so the contact row stays VISIBLE.
            if (addressMissing != 0) {
                contactVisibility = 8;
            } else {
                contactVisibility = 0;
            }
        } else {
            contactVisibility = 0;
        }
        // getCallToActionTitle is called only when bit 0x40000 shows that an action exists and
        // action is not null.
        int actionTitleRes = (dirtyFlags & 0x40000L) != 0L && action != null ? action.getCallToActionTitle() : 0;
        long rootDirty = dirtyFlags & 0x35L;
        int rootVisibility;
        if (rootDirty != 0L) {
            // The takeover panel is shown only when isBannerVisible and isTakeoverShown are both
            // true. A visible banner with the takeover not shown gives GONE, and a hidden banner
            // forces GONE whatever isTakeoverShown holds.
            if (!isBannerVisible) {
                isTakeoverShown = false;
            }
            if (rootDirty != 0L) {
                dirtyFlags |= isTakeoverShown ? 2097152L : 1048576L;
            }
            rootVisibility = isTakeoverShown ? 0 : goneVisibility;
        } else {
            rootVisibility = 0;
        }
        long bindDirty = dirtyFlags & 0x38L;
        if (bindDirty != 0L) {
            // With no action the title is R.string.empty; otherwise it is the id returned by the
            // action. Either way the value goes to setText as a string resource id.
            actionTitle = actionMissing != 0 ? R.string.empty : actionTitleRes;
        }
        // Listeners are set only on a full rebind: once after construction and again after each
        // invalidateAll. A new view model does not attach them again, and onItemClick reads the
        // current model when a click happens.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.mboundView1.setOnClickListener(this.mCallback2);
            this.mboundView11.setOnClickListener(this.mCallback4);
            this.mboundView13.setOnClickListener(this.mCallback5);
            this.mboundView3.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 0x35L) != 0L) {
            this.mboundView0.setVisibility(rootVisibility);
        }
        if (bindDirty != 0L) {
            // The banner goes to mboundView10 with -1 for both sizes, while the logo below is
            // sized by R.dimen.ads_brand_icon_size in both dimensions. A null URL is passed on
            // unchanged.
            this.mBindingComponent.getImageLoader().loadImage(this.mboundView10, banner, -1.0f, -1.0f);
            this.mboundView12.setText(actionTitle);
            this.mboundView2.setVisibility(contactVisibility);
            this.mboundView3.setVisibility(phoneVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            TextViewBindingAdapter.setText(this.mboundView4, address);
            this.mboundView4.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, name);
            TextViewBindingAdapter.setText(this.mboundView7, shortDescription);
            ImageLoader imageLoader = this.mBindingComponent.getImageLoader();
            ImageView logoView = this.mboundView8;
            imageLoader.loadImage(logoView, logo, logoView.getResources().getDimension(R.dimen.ads_brand_icon_size),
                    this.mboundView8.getResources().getDimension(R.dimen.ads_brand_icon_size));
        }
        // Only this pair is written under 0x32, so a change to the Takeover alone leaves both
        // banner layouts untouched.
        if ((dirtyFlags & 0x32L) != 0L) {
            this.mboundView5.setVisibility(withoutBannerVisibility);
            this.mboundView9.setVisibility(withBannerVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean z = false;
        switch (sourceId) {
            case 5:
                AdsViewModel adsViewModel = this.adsViewModel;
                if (adsViewModel != null) {
                    z = true;
                }
                if (z) {
                    adsViewModel.hideTakeover();
                    return;
                }
                return;
            case 4:
                AdsViewModel adsViewModel2 = this.adsViewModel;
                if (adsViewModel2 != null) {
                    z = true;
                }
                if (z) {
                    adsViewModel2.onActionClick();
                    return;
                }
                return;
            case 3:
                AdsViewModel adsViewModel3 = this.adsViewModel;
                if (adsViewModel3 != null) {
                    z = true;
                }
                if (z) {
                    adsViewModel3.onCallClick();
                    return;
                }
                return;
            case 2:
            case 1:
                AdsViewModel adsViewModel5 = this.adsViewModel;
                if (adsViewModel5 != null) {
                    z = true;
                }
                if (z) {
                    adsViewModel5.onInfoClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setAdsViewModel((AdsViewModel) variable);
            return true;
        }
        return false;
    }
}
