package ir.galnemex.daal.helper.ui.base;

import android.content.res.Configuration;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.android.support.DaggerAppCompatActivity;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;

/**
 * Injected base of the app's screens. DaggerAppCompatActivity injects the activity in onCreate, so
 * the three fields below are set before a subclass's onCreate goes on. Screens with the common
 * header (back_button, action_bar_title) set its title through the setters here.
 */
public abstract class BaseActivity extends DaggerAppCompatActivity {

    public GoogleAnalytics googleService;

    public AnalyticsTracker analytics;

    public ObservableInt navigationServiceObservable;

    /**
     * Set in onDestroy, so late callbacks can tell the screen is gone.
     */
    protected boolean destroyed = false;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content view is set by now.
        onInitialize();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Runs once, after onCreate has set the content view.
     */
    protected void onInitialize() {
    }

    /**
     * Sets the layout that fits the current orientation.
     */
    protected void setLayouts(int portraitLayout, int landscapeLayout) {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setContentView(landscape ? landscapeLayout : portraitLayout);
    }

    /**
     * The header's back button goes back.
     */
    protected void initBaseViews() {
        View backButton = findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void setActionBarTitle(int titleRes) {
        TextView title = (TextView) findViewById(R.id.action_bar_title);
        if (title != null) {
            title.setText(titleRes);
        }
        initBaseViews();
    }

    protected void setPageTitle(int titleRes) {
        setActionBarTitle(titleRes);
    }

    protected void setUpTitle(int titleRes) {
        setActionBarTitle(titleRes);
    }

    protected void setToolbarTitle(int titleRes) {
        setActionBarTitle(titleRes);
    }

    protected void setUpToolbar(int titleRes, boolean showBackButton) {
        setActionBarTitle(titleRes);
        View backButton = findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        }
    }

    protected void logEvent(String name) {
        analytics.logFirebaseEvent(name);
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public FragmentManager getFragmentHost() {
        return getSupportFragmentManager();
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }
}
