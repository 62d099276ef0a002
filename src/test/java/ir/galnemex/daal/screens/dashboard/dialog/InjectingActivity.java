package ir.galnemex.daal.screens.dashboard.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import ir.galratix.app.R;

/**
 * Test host for the dialogs' Dagger fragments: AndroidSupportInjection finds this activity and
 * hands each fragment to {@link #injector}, which sets the fields the app's injectors would set.
 */
public class InjectingActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    public static AndroidInjector<Fragment> injector = fragment -> { };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return injector;
    }
}
