/*
 * Drives the dashboard's quick-settings panel and a floating handle that can expand on its own.
 * Route state, the brightness value, power-save mode and the watcher's visibility flag feed
 * observables and timers: a brightness of 25 or less schedules an auto expansion after 5 s and a
 * collapse after 10 s, while states 0 and 5 close the panel. Button handlers open and close the
 * panel through the views, switch power-save or mirror modes, store interaction flags and log
 * analytics. isActionPending marks a click-opened panel until it is closed or collapses.
 */
package ir.galnemex.daal.screens.dashboard.layouts.quick_setting;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.directions.DirectionsRequests;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.navigation.model.NavigationEvent;

import java.util.List;

public class QuickSettingsViewModel extends LifeCycleAwareViewModel<QuickSettingsView> {
    public final ObservableBoolean isPanelExpanded = new ObservableBoolean(false);
    public final ObservableBoolean isAutoShowReady = new ObservableBoolean(false);
    public final ObservableBoolean isFloatingVisible = new ObservableBoolean(true);
    public final ObservableBoolean isCollapsed = new ObservableBoolean(true);
    public final ObservableInt mapStyle = new ObservableInt(0);
    public final ObservableBoolean isNoticeVisible = new ObservableBoolean(true);
    /**
     * Taken from the watcher in the constructor; auto expansion requires it to be true, and each
     * change to true resets isCollapsed.
     */
    public ObservableBoolean isHudSupported;
    /**
     * Lets auto expansion fire only once; only state 0 resets it.
     */
    private volatile boolean hasAutoShown = false;
    /**
     * Set when a click opens the panel and cleared by closePanel or when the panel reports
     * COLLAPSED; while it is set, further settings clicks are ignored.
     */
    private volatile boolean isActionPending = false;
    private RouteState dashboardController;
    private PowerSaveController hudSettingsManager;
    private SettingsStore mapStyleStore;
    /**
     * All three handlers post to the looper of the thread that constructs the view model.
     */
    private final Handler brightnessHandler = new Handler(Looper.myLooper());
    /**
     * Runs scheduleCollapse, so ten seconds after a low brightness reading an expanded handle
     * starts its 200 ms collapse.
     */
    private final Runnable brightnessRunnable = this::scheduleCollapse;
    private final Handler autoShowHandler = new Handler(Looper.myLooper());
    private final Handler collapseHandler = new Handler(Looper.myLooper());
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Assigned in the constructor from the power-save controller and settings store; brightness
     * and powerMode have callbacks registered here, and the others are only exposed.
     */
    public ObservableInt brightness, powerMode, ecoMode, mirrorMode, hudMode, nightMode,units;
    private final Runnable autoShowRunnable = this::autoExpandPanel;
    private final Runnable collapseRunnable = this::collapsePanel;
    private AnalyticsTracker analyticsTracker;

    /**
     * Every condition must hold: ready, handle visible, HUD flag true, collapsed, power-save mode
     * not 1, not yet shown, and state not 5. On success the click-opened panel is closed first,
     * then the handle expands.
     */
    private void autoExpandPanel() {
        boolean shouldShow = isAutoShowReady.get()
                && isFloatingVisible.get()
                && isHudSupported.get()
                && isCollapsed.get()
                && powerMode.get() != 1
                && !hasAutoShown && !dashboardController.isInState(new int[]{5});
        if (shouldShow) {
            hasAutoShown = true;
            closePanel();
            isPanelExpanded.set(true);
        }
    }

    private void collapsePanel() {
        isPanelExpanded.set(false);
    }

    /**
     * Only a true flag resets isCollapsed; a false flag leaves it as it is.
     */
    private void resetCollapsed() {
        final boolean isSupported = isHudSupported.get();
        if (!isSupported) return;
        isCollapsed.set(true);
    }

    /**
     * Called once from the constructor; every registration made here is undone in
     * unobserveSettings.
     */
    private void observeSettings() {
        hudSettingsManager.getScreenDim().addOnPropertyChangedCallback(mapStyleListener);
        brightness.addOnPropertyChangedCallback(brightnessListener);
        powerMode.addOnPropertyChangedCallback(powerModeListener);
        isHudSupported.addOnPropertyChangedCallback(hudModeListener);
        disposables.add(
                dashboardController.getState().subscribe(this::onModeChanged));
        disposables.add(
                dashboardController.getNavigationRoute().subscribe(this::onNavigationEvent));
    }

    private void unobserveSettings() {
        hudSettingsManager.getScreenDim().removeOnPropertyChangedCallback(mapStyleListener);
        brightness.removeOnPropertyChangedCallback(brightnessListener);
        powerMode.removeOnPropertyChangedCallback(powerModeListener);
        isHudSupported.removeOnPropertyChangedCallback(hudModeListener);
        disposables.clear();
    }

    /**
     * The event only supplies the distance, and the current state picks the rule. Example: state 3
     * with a distance of 800 gives dim mode 1 and 1500 gives 0; state 5 always gives 1, and state
     * 0 or any other state gives 0.
     */
    private void onNavigationEvent(NavigationEvent event) {
        final int currentState = dashboardController.getState().getValue();
        int mode;
        switch (currentState) {
            case 1:
            case 2:
            case 3:
            case 4:
                double distance = DirectionsRequests.getRouteDistance(event);
                mode = distance <= 1000.0 ? 1 : 0;
                break;
            case 5:
                mode = 1;
                break;
            default:
                mode = 0;
        }
        hudSettingsManager.setDimMode(mode);
    }

    /**
     * Example: brightness 20 posts autoExpandPanel for 5 s later and scheduleCollapse for 10 s
     * later, so an auto-expanded handle collapses about 10.2 s after the reading; brightness 26
     * schedules nothing. Each call restarts the brightness timer, and restarts the auto-expand
     * timer only while not expanded.
     */
    private synchronized void onBrightnessChanged() {
        if (brightness.get() <= 25) {
            scheduleBrightnessCheck();
            scheduleAutoExpand();
        }
    }

    /**
     * The argument is ignored and the state is read again. State 5 hides the notice, closes the
     * panel and collapses; states 1 to 4 rerun the brightness check; state 0 also disables auto
     * show, sets brightness state 0 and allows auto expansion again. Every state ends by
     * cancelling the controller's sleep.
     */
    private void onModeChanged(Integer state) {
        boolean shouldShow = true;
        final int currentState = dashboardController.getState().getValue();
        boolean autoShow = true;
        boolean controlHud = true;
        switch (currentState) {
            case 5:
                closePanel();
                scheduleCollapse();
                shouldShow = false;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                onBrightnessChanged();
                break;
            case 0:
                closePanel();
                controlHud = false;
                scheduleCollapse();
                hasAutoShown = false;
                autoShow = false;
                break;
            default:
                break;
        }
        isAutoShowReady.set(autoShow);
        hudSettingsManager.setBrightnessState(controlHud ? 1 : 0);
        isNoticeVisible.set(shouldShow);
        hudSettingsManager.cancelSleep();
    }

    private final Observable.OnPropertyChangedCallback powerModeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            syncPowerMode();
        }
    };
    private final Observable.OnPropertyChangedCallback brightnessListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            onBrightnessChanged();
        }
    };
    /**
     * Forwards the controller's current screen-dim value to every view's onModeChanged whenever it
     * changes.
     */
    private final Observable.OnPropertyChangedCallback mapStyleListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            List<QuickSettingsView> views = getViews();
            int mode = hudSettingsManager.getScreenDim().get();
            for (QuickSettingsView view : views) {
                view.onModeChanged(mode);
            }
        }
    };
    private final Observable.OnPropertyChangedCallback hudModeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            resetCollapsed();
        }
    };

    /**
     * Replays state, power mode and brightness so a newly added view starts in sync; only the
     * first view receives the panel listener.
     */
    @Override
    public void addView(QuickSettingsView view) {
        super.addView(view);
        onModeChanged(null);
        syncPowerMode();
        onBrightnessChanged();
        if (!getViews().isEmpty()) {
            QuickSettingsView mainView = getViews().get(0);
            mainView.addPanelListener(panelListener);
        }
    }

    /**
     * Power-save mode 0 or 1 is copied into mapStyle; any other value leaves mapStyle unchanged.
     */
    private void syncPowerMode() {
        int powerMode = this.powerMode.get();
        switch (powerMode) {
            case 0:
                mapStyle.set(0);
                break;
            case 1:
                mapStyle.set(1);
                break;
        }
    }

    /**
     * Detaches the panel listener from the current first view before the view list changes,
     * matching addView.
     */
    @Override
    public void removeView(QuickSettingsView view) {
        if (!getViews().isEmpty()) {
            QuickSettingsView mainView = getViews().get(0);
            mainView.removePanelListener(panelListener);
        }
        super.removeView(view);
    }

    /**
     * Removing the posted runnables keeps a delayed expand or collapse from running after
     * clearing.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        unobserveSettings();
        brightnessHandler.removeCallbacks(brightnessRunnable);
        autoShowHandler.removeCallbacks(autoShowRunnable);
        collapseHandler.removeCallbacks(collapseRunnable);
    }

    /**
     * A COLLAPSED state clears the pending flag even when closePanel was not called, so the next
     * settings click can open the panel again.
     */
    private final SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }

        @Override
        public void onPanelStateChanged(View panel,
                            SlidingUpPanelLayout.PanelState previousState,
                            SlidingUpPanelLayout.PanelState currentState) {
            if (currentState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                isActionPending = false;
            }
        }
    };

    private void notifyModeChanged(int messageTextId) {
        List<QuickSettingsView> views = getViews();
        for (QuickSettingsView view : views) {
            view.onMapStyleChanged(messageTextId);
        }
    }

    /**
     * Every observable is read before observeSettings runs, because the registrations there need
     * them non-null.
     */
    public QuickSettingsViewModel(RouteState dashboardController,
                                  PowerSaveController hudSettingsManager,
                                  SettingsStore mapStyleStore,
                                  ItemCountWatcher brightnessMonitor,
                                  AnalyticsTracker analyticsTracker) {
        this.dashboardController = dashboardController;
        this.hudSettingsManager = hudSettingsManager;
        this.mapStyleStore = mapStyleStore;
        this.analyticsTracker = analyticsTracker;
        isHudSupported = brightnessMonitor.getVisibility();
        brightness = hudSettingsManager.getPowerSource();
        powerMode = hudSettingsManager.getPowerSaveMode();
        ecoMode = mapStyleStore.getMapStyleSetting();
        mirrorMode = mapStyleStore.getQuickSettingHadInteraction();
        hudMode = mapStyleStore.getQuickSettingHadInteractionMirror();
        nightMode = mapStyleStore.getQuickSettingHadInteractionEco();
        units = mapStyleStore.getQuickSettingHadInteractionPowerSaving();
        observeSettings();
    }

    /**
     * An expanded handle is collapsed instead of opening the panel. Otherwise the click is ignored
     * while the notice is hidden (state 5) or the panel is already open; a successful open logs
     * analytics, stores the interaction flag and marks the panel pending.
     */
    public void onSettingsClicked() {
        if (isPanelExpanded.get()) {
            scheduleCollapse();
            return;
        }
        if (!isNoticeVisible.get() || isActionPending) {
            return;
        }
        trackEvent("click_on_quick_settings");
            mapStyleStore.setFlag(
                    "DAAL.QUICK_SETTING.HAD_INTERACTION", true);
        List<QuickSettingsView> views = getViews();
        for (QuickSettingsView view : views) {
            view.onPanelOpened();
        }
        isActionPending = true;
    }

    /**
     * Does nothing unless a click opened the panel, so repeated calls notify the views only once.
     */
    public void closePanel() {
        if (!isActionPending) {
            return;
        }

        List<QuickSettingsView> views = getViews();
        for (QuickSettingsView view : views) {
            view.onPanelClosed();
        }
        isActionPending = false;


    }


    /**
     * Ignored while mapStyle is 1, which syncPowerMode sets in power-save mode 1; otherwise the
     * index is stored and the panel is closed.
     */
    public void onMapStyleSelected(int newIndex) {
        if (mapStyle.get() == 1) return;
        mapStyleStore.setSetting("map_style_setting", newIndex);
        closePanel();
    }

    /**
     * Always starts a collapse of an expanded handle; returns true only when it also closed a
     * pending panel.
     */
    public boolean onBackPressed() {
        scheduleCollapse();
        if (isActionPending) {
            closePanel();
            return true;
        }
        return false;
    }

    /**
     * mapStyle takes the raw mode, even for 2 and 3. Modes 0 and 1 change the power-save mode only
     * when it differs and then show the matching toast, while 2 and 3 always log and set a flag.
     * Other values only collapse and close.
     */
    public void setMode(int mode) {
        mapStyle.set(mode);
        scheduleCollapse();
        closePanel();
        switch (mode) {
            case 0:
                if (hudSettingsManager.getPowerSaveMode().get() == 1) {
                    trackEvent("click_on_normal_mode");
                    hudSettingsManager.setPowerSaveMode(0);
                    notifyModeChanged(R.string.low_battery_disable_toast);
                }
                break;
            case 1:
                if (hudSettingsManager.getPowerSaveMode().get() == 0) {
                    trackEvent("click_on_battery_saving_mode");
                    hudSettingsManager.setPowerSaveMode(1);
                    mapStyleStore.setFlag(
                            "DAAL.QUICK_SETTING.HAD_INTERACTION_POWER_SAVING_MODE", true);
                    notifyModeChanged(R.string.low_battery_enable_toast);
                }
                break;
            case 3:

                trackEvent("click_on_hud_mode");
                mapStyleStore
                        .setFlag("DAAL.QUICK_SETTING.HAD_INTERACTION_MIRROR", true);
                notifyMirrorMode(mode);
                break;
            case 2:

                trackEvent("click_on_eco_mode");
                mapStyleStore
                        .setFlag("DAAL.QUICK_SETTING.HAD_INTERACTION_ECO", true);
                notifyMirrorMode(mode);
                break;
        }
    }

    private void trackEvent(String name) {
        analyticsTracker.logFirebaseEvent(name);
        analyticsTracker.logAmplitudeEvent(name);
    }

    /**
     * Maps mode 2 to 0 and any other mode to 1, so setMode(3) sends 1 and setMode(2) sends 0.
     */
    private void notifyMirrorMode(int mode) {
        int enable = mode == 2 ? 0 : 1;
        List<QuickSettingsView> views = getViews();
        for (QuickSettingsView view : views) {
            view.onMirrorModeChanged(enable);
        }
    }

    /**
     * When the handle is expanded a click starts the collapse; otherwise it flips isCollapsed.
     */
    public void onHandleClicked() {
        if (isPanelExpanded.get()) {
            scheduleCollapse();
            return;
        }
        toggleCollapsed();
    }

    /**
     * Returns when already collapsed; removing the earlier callback makes repeated calls restart
     * the 200 ms wait instead of stacking.
     */
    private void scheduleCollapse() {
        if (!isPanelExpanded.get()) return;
        collapseHandler.removeCallbacks(collapseRunnable);
        collapseHandler.postDelayed(collapseRunnable, 200L);
    }

    /**
     * Skipped when already expanded; repeated calls restart the 5000 ms wait.
     */
    private void scheduleAutoExpand() {
        if (isPanelExpanded.get()) return;
        autoShowHandler.removeCallbacks(autoShowRunnable);
        autoShowHandler.postDelayed(autoShowRunnable, 5000L);
    }

    /**
     * Unlike the other two schedulers this one has no guard, and each call restarts the 10000 ms
     * wait.
     */
    private void scheduleBrightnessCheck() {
        brightnessHandler.removeCallbacks(brightnessRunnable);
        brightnessHandler.postDelayed(brightnessRunnable, 10000L);
    }

    public void showHandle() {
        isFloatingVisible.set(true);
    }

    public void hideHandle() {
        isFloatingVisible.set(false);
    }

    private void toggleCollapsed() {
        isCollapsed.set(!isCollapsed.get());
    }
}
