/*
 * Activity hosting the scoreboard fragments in fl_scoreboard. It owns the FragmentHelper that the
 * fragments fetch through FragmentCallbacks, and one shared loading dialog that they show and
 * hide. On create it restores saved fragment state or opens the container fragment, then handles
 * the launch intent like a new one, so a SHOW_PAGE extra can set the navigator's current tag that
 * the container reads to pick its first tab.
 */
package ir.galnemex.daal.views.scoreboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.helper.fragment.FragmentCallbacks;
import ir.galnemex.daal.helper.fragment.FragmentHelper;
import ir.galnemex.daal.views.general.PlacePickerActivity;
import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment;

public class ScoreBoardPage extends PlacePickerActivity implements FragmentCallbacks {
    FragmentHelper navigator;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard);
        navigator = new FragmentHelper(getFragmentHost());
        setup(savedInstanceState);
        onNewIntent(getIntent());
    }

    private void setup(Bundle savedInstanceState) {
        setPageTitle(R.string.scoreboard);
        showDefaultPage(savedInstanceState);
    }

    private void showDefaultPage(Bundle savedInstanceState) {
        // The container fragment is only navigated to when no saved fragment state is restored.
        if (!navigator.restoreState(savedInstanceState)) {
            navigator.navigate(ScoreBoardContainerFragment.class, "ir.galnemex.daal.views.scoreboard.fragments.FragmentScoreBoardContainer", R.id.fl_scoreboard, false, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save Fragments state
        navigator.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras != null) {
            String showPage = extras.getString("ir.galnemex.daal.views.scoreboard.SHOW_PAGE");
            // A missing or empty page value leaves the current tag unchanged.
            if (showPage != null && !showPage.isEmpty()) {
                navigator.setCurrentTag(showPage);
            }
        }

        super.onNewIntent(intent);
    }

    @Override
    public FragmentHelper getFragmentHelper() {
        return navigator;
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createLoadingDialog(this);
        }
        DialogHelper.showDialog(loadingDialog);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // hide rather than dismiss keeps the dialog for the next showLoading.
            loadingDialog.hide();
        }
    }

    @Override
    public void onStop() {
        // The finally clears the reference even if dismiss throws, so the next showLoading always
        // builds a fresh dialog.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } finally {
                loadingDialog = null;
            }
        }
        super.onStop();
    }
}
