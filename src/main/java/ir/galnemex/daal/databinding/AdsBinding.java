/*
 * Base binding for the ads layout: it keeps the AdsViewModel in a protected field that a subclass
 * setter fills and then reads when it binds views.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.layouts.ads.AdsViewModel;

public abstract class AdsBinding extends ViewDataBinding {
    protected AdsViewModel adsViewModel;

    public abstract void setAdsViewModel(AdsViewModel adsViewModel2);

    protected AdsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
