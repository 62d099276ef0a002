/*
 * Callbacks the ads view model makes into its host: two click actions and a brand fetch.
 */
package ir.galnemex.daal.screens.ads;

import ir.galnemex.daal.models.ads.Brand;

public interface AdsListener {
    void dialPhone(String phone);

    void openWebsite(String url);

    void loadBrand(Brand brand, AdsDialogFragmentViewModel.Callback callback);
}
