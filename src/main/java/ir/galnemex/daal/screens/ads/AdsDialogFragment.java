package ir.galnemex.daal.screens.ads;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import dagger.android.a.e;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.AdsApi;
import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.databinding.AdsDialogBinding;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Brand;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.utils.AppUtils;

/**
 * Full-screen dialog that shows a takeover's brand; call and website clicks are reported to
 * analytics before they are run.
 */
public class AdsDialogFragment extends e {

    protected AdsManager analytics;
    protected AdsApi brandApi;
    private Takeover takeover;
    private AdsDialogFragmentViewModel viewModel;

    public static void show(BaseActivity activity, Takeover takeover) {
        Bundle args = new Bundle();
        // The key "brand" holds the whole Takeover, and onCreate reads it back under the same key.
        args.putSerializable("brand", takeover);
        AdsDialogFragment overlay = new AdsDialogFragment();
        overlay.setArguments(args);
        // The class name serves as the fragment tag.
        overlay.show(activity.getSupportFragmentManager(), "ir.galnemex.daal.screens.ads.AdsDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 with a no-title black theme makes the dialog fill the screen.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar);
        Bundle args = getArguments();
        if (args != null) {
            takeover = (Takeover) args.getSerializable("brand");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdsDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_ads, container, false);
        View view = binding.h();
        initViewModel();
        binding.setViewModel(viewModel);
        return view;
    }

    private void initViewModel() {
        // The view model is scoped to this fragment, so its brand and loading flag survive when
        // the view is recreated.
        viewModel = ViewModelProviders.of(this).get(AdsDialogFragmentViewModel.class);
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            // The listener is removed on stop and added again by bind on start, so actions reach
            // the fragment only while it is started.
            viewModel.removeListener(listener);
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_animation_fade);
        }
        if (viewModel != null) {
            // bind runs on every start; the view model itself limits the brand request to one
            // successful load.
            viewModel.bind(listener, takeover.getBrand());
        }
    }

    private AdsListener listener = new AdsListener() {
        @Override
        public void dialPhone(String phone) {
            FragmentActivity activity = getActivity();
            // Without an activity or a takeover, the click is dropped and no report is sent.
            if (activity == null || takeover == null) return;
            analytics.sendReport(takeover, "info_call_click");
            AppUtils.dialPhone(activity, phone);
        }

        @Override
        public void openWebsite(String url) {
            FragmentActivity activity = getActivity();
            if (activity == null || takeover == null) return;
            analytics.sendReport(takeover, "info_website_click");
            AppUtils.openUrl(activity, url);
        }

        @Override
        public void loadBrand(final Brand brand, final AdsDialogFragmentViewModel.Callback callback) {
            // The brand's uid is the request key. The response data is cast to Brand, and either
            // outcome is passed on only if a callback was given.
            brandApi.getBrand(brand.getUid(), new AdsApi.AdsCallback(getActivity()) {
                @Override
                public void onSuccess(Object data) {
                    if (callback != null) {
                        callback.onSuccess((Brand) data);
                    }
                }

                @Override
                public void onError(int errorId) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        }
    };
}
