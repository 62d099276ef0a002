/*
 * Application entry point that sets up persistence, crash reporting, ANR detection, a fixed
 * locale, Dagger injection, analytics and data binding at start-up, then runs the saved-locations
 * migration. Dagger fills the protected fields through DaalApplicationInjector during
 * super.onCreate(), so every step that uses them comes after that call. A lifecycle callback
 * registered at start-up starts analytics and the service for some session states. The same
 * callback mirrors created and destroyed activities into the screen stack.
 */
package ir.galnemex.daal;

import android.app.Activity;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import io.fabric.sdk.android.Fabric;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.backstack.ScreenStack;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.migration.SavedLocationsMigrator;
import ir.galnemex.daal.components.views.binding.ViewBindingComponent;
import ir.galnemex.daal.di.DaalApplicationComponent;
import ir.galnemex.daal.di.DaggerAppComponent;
import ir.galnemex.daal.service.ServiceManager;

import java.util.Locale;

public class DaalApplication extends DaggerApplication {
    protected SavedLocationsMigrator startupTasks;

    protected AnalyticsTracker analytics;

    protected ScreenStack screenTracker;

    protected ServiceManager serviceStarter;

    protected ObservableInt sessionState;

    @Override
    public void onCreate() {
        com.orm.SugarContext.init(this);
        initPlaceholder();

        // Fabric is set up before the watchdog starts because the watchdog's listener reports
        // through Crashlytics.
        initThirdPartySdks();

        startAnrWatchdog();
        applyLocale();
        // DaggerApplication.onCreate performs the injection; analytics, startupTasks,
        // screenTracker, serviceStarter and sessionState are still null before this line.
        super.onCreate();

        initAnalytics();
        initDataBinding();

        startupTasks.migrateIfNeeded();
    }

    private void applyLocale() {
        // The locale built from the fixed string is applied both as the JVM default and to the
        // resource configuration, so formatting and resource lookup follow it.
        Locale locale = new Locale("fa_");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }

    private void initDataBinding() {
        DataBindingUtil.setDefaultComponent(new ViewBindingComponent());
    }

    private void initAnalytics() {
        analytics.initPush();
        // The callbacks fire only for activities created after registration and are removed again
        // in onTerminate.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void initThirdPartySdks() {
        Fabric.with(
                this,
                new Crashlytics.Builder()
                        .core(new CrashlyticsCore.Builder()
                                .disabled(false)
                                .build()
                        )
                        .build(),
                new CrashlyticsNdk()
        );
        io.branch.referral.Branch.getAutoInstance(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.orm.SugarContext.terminate();
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return buildAppComponent();
    }

    private DaalApplicationComponent buildAppComponent() {
        return DaggerAppComponent.builder().application(this).build();
    }

    private void initPlaceholder() {
    }

    private void startAnrWatchdog() {
        // Hangs are ignored while a debugger is attached, and only main-thread stacks are
        // reported; each detected hang goes to Crashlytics and to the log.
        new ANRWatchDog()
                .setIgnoreDebugger(true)
                .setReportMainThreadOnly()
                .setANRListener(new com.github.anrwatchdog.ANRWatchDog.ANRListener() {
                    @Override
                    public void onAppNotResponding(ANRError error) {
                        Crashlytics.logException(error);
                        LogManager.logErrorWithError("ANR Raised", error);
                    }
                })
                .start();
    }

    /**
     * Created by a field initializer, so it exists before onCreate registers it.
     */
    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Read on every activity creation, so while the state is 2 or 3 each new activity
            // starts Amplitude and the service again.
            int sessionOrigin = sessionState.get();
            if (sessionOrigin == 3 || sessionOrigin == 2) {
                analytics.initAmplitude();
                serviceStarter.startService(DaalApplication.this);
            }
            // Activities are tracked by local class name, pushed on creation and removed by the
            // same name on destruction.
            screenTracker.pushScreen(activity.getLocalClassName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            screenTracker.removeScreen(activity.getLocalClassName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }


        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

    };
}
