/*
 * Shows a full-screen update prompt. Its forced flag comes from the fragment arguments, is copied
 * into the view model's observable and drives the layout through data binding. While the fragment
 * is started, the listener below is attached to the view model. The view model reacts to
 * attachment by reporting whether the dialog may be cancelled, and it routes download and decline
 * clicks back here to launch the install intent or to dismiss. onCreate reads the flag before
 * onCreateView pushes it into the view model.
 */
package ir.galnemex.daal.screens.dashboard.dialog.update;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.DaggerDialogFragment;

import ir.galratix.app.R;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.databinding.UpdateDialogBindingBase;
import ir.galnemex.daal.helper.ViewModelFactory;

public class UpdateDialogFragment extends DaggerDialogFragment {
    /**
     * Argument key read in onCreate; missing arguments or a missing key leave the dialog
     * non-forced.
     */
    static final String UPDATE_DIALOG_IS_FORCE_BUNDLE_TAG = "ir.galnemex.daal.screens.dashboard.dialog.update.UPDATE_DIALOG_IS_FORCE_BUNDLE_TAG";
    private UpdateDialogBindingBase binding;
    private UpdateDialogViewModel viewModel;

    /**
     * Assigned by the members injector; it must be set before onCreateView asks ViewModelProviders
     * for the view model.
     */
    protected ViewModelFactory viewModelFactory;
    /**
     * Turns view model callbacks into fragment actions: starting the install intent, changing the
     * fragment's cancelable flag, and dismissing.
     */
    private UpdateDialogViewModel.Listener listener = new UpdateDialogViewModel.Listener() {
        @Override
        public void onDownload() {
            startActivity(IntentFactory.createSelfInstallIntent((Context) getActivity()));
        }

        @Override
        public void onCancelableChanged(boolean canCancel) {
            setCancelable(canCancel);
        }

        @Override
        public void onDecline() {
            dismiss();
        }
    };

    private boolean isForce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isForce = bundle.getBoolean(UPDATE_DIALOG_IS_FORCE_BUNDLE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_dialog_fragment, container, false);
        initViewModel();
        // Pushed on every view creation, so a view model kept across recreation still holds the
        // current argument before attach reads it in onStart.
        viewModel.binding.set(isForce);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached here, after onCreateView has set the flag, so the view model reports
        // cancelability from the current value; detach in onStop pairs with this call.
        viewModel.attach(listener);
    }

    @Override
    public void onStop() {
        viewModel.detach(listener);
        super.onStop();
    }

    private void initViewModel() {
        // ViewModelProviders scopes the instance to this fragment, and viewModelFactory decides
        // how it is constructed the first time.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UpdateDialogViewModel.class);
    }
}
