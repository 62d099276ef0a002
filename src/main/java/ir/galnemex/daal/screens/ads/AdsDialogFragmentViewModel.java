/*
 * Holds the ads dialog's brand as observable fields for data binding and forwards clicks to every
 * registered listener. bind shows the given brand at once, then asks that listener to load the
 * full brand, and a successful load replaces what is shown.
 */
package ir.galnemex.daal.screens.ads;

import android.databinding.ObservableField;

import ir.galnemex.daal.models.ads.Brand;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

public class AdsDialogFragmentViewModel extends LifeCycleAwareViewModel<AdsListener> {

    public ObservableField<Brand> brand = new ObservableField<>();
    public ObservableField<String> website = new ObservableField<>();
    private boolean loading = false;

    public void dialPhone() {
        Brand currentBrand = brand.get();
        String phone = currentBrand != null ? currentBrand.getPhone() : null;
        // Clicks do nothing until a shown brand has a phone, or below, a website.
        if (phone == null) return;
        for (AdsListener listener : getListeners()) {
            listener.dialPhone(phone);
        }
    }

    public void openWebsite() {
        Brand currentBrand = brand.get();
        String url = currentBrand != null ? currentBrand.getWebsite() : null;
        if (url == null) return;
        for (AdsListener listener : getListeners()) {
            listener.openWebsite(url);
        }
    }

    public void bind(AdsListener listener, Brand newBrand) {
        super.addListener(listener);
        if (newBrand != null) {
            String brandId = newBrand.getUid();
            Brand currentBrand = brand.get();
            // A brand already shown is replaced only when the new uid is non-null and differs; a
            // null uid keeps the current one.
            if (currentBrand == null || (brandId != null && !brandId.equals(currentBrand.getUid()))) {
                // Show the given brand
                showBrand(newBrand);
            }
        }
        // The brand is requested only once; a failed request allows another try
        if (loading || newBrand == null) return;
        loading = true;
        listener.loadBrand(newBrand, new Callback() {
            @Override
            public void onSuccess(Brand brand) {
                showBrand(brand);
            }

            @Override
            public void onFailure() {
                // Only failure clears the flag; after success it stays true, so later binds on
                // this instance show the brand but never request it again.
                loading = false;
            }
        });
    }

    private void showBrand(Brand newBrand) {
        brand.set(newBrand);
        String newUrl = newBrand != null ? newBrand.getWebsite() : null;
        website.set(newUrl != null ? newUrl.replace("http://", "") : null);
    }

    public interface Callback {
        void onSuccess(Brand brand);

        void onFailure();
    }
}
