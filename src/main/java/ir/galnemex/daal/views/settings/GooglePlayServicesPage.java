/*
 * Screen asking the user to install Google Play services, with a button that opens the Play Store
 * through AppUtils. On every resume it checks availability with the injected GoogleApiAvailability
 * and closes itself when AppUtils.isPlayServicesUnavailable returns false. Back simply finishes
 * it.
 */
package ir.galnemex.daal.views.settings;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.GoogleApiAvailability;

import ir.galratix.app.R;
import ir.galnemex.daal.utils.ScreenUtils;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.utils.AppUtils;

public class GooglePlayServicesPage extends BaseActivity {

    /**
     * Set by GooglePlayServicesPageInjector; onResume reads it, so it must be injected before the
     * activity first resumes.
     */
    protected GoogleApiAvailability googleApiAvailability;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setupViews, which looks up the buttons and the title in the
        // resulting content.
        setLayouts(R.layout.activity_google_play_services, R.layout.activity_google_play_services_landscape);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        // finish only marks the activity to close, so super.onResume still runs afterwards as the
        // lifecycle requires.
        if (!AppUtils.isPlayServicesUnavailable(getApplicationContext(), googleApiAvailability))
            finish();

        super.onResume();
    }

    private void setupViews() {
        setActionBarTitle(R.string.google_play_services_install);
        setupInstallButton();
        setupBackButton();
    }

    private void setupInstallButton() {
        findViewById(R.id.install_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openPlayStore(GooglePlayServicesPage.this);
            }
        });
    }

    private void setupBackButton() {
        // The back button is hidden, and the title gets 20 dp of horizontal padding, converted to
        // pixels by ScreenUtils.
        findViewById(R.id.back_button).setVisibility(View.GONE);
        findViewById(R.id.action_bar_title).setPadding(ScreenUtils.dpToPx(20.0), 0, ScreenUtils.dpToPx(20.0), 0);
    }
}
