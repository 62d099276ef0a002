/*
 * Static setters for the fragment's two protected fields; each writes its argument straight into
 * the field with no check, so this class must stay in the fragment's package.
 */
package ir.galnemex.daal.screens.ads;

import ir.galnemex.daal.api.endpoints.AdsApi;
import ir.galnemex.daal.components.ads.AdsManager;

public final class AdsDialogFragmentInjector {
  public static void injectAnalytics(AdsDialogFragment adsDialogFragment, AdsManager analytics) {
    adsDialogFragment.analytics = analytics;
  }

  public static void injectBrandApi(AdsDialogFragment adsDialogFragment, AdsApi brandApi) {
    adsDialogFragment.brandApi = brandApi;
  }
}
