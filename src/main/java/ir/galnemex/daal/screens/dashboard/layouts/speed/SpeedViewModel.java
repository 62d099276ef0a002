/*
 * Turns a SpeedTracker and a RouteState stream into bindable flags and texts for a dashboard speed
 * panel. The constructor calls subscribe, which seeds speedometerVisible from the speedometer
 * setting and registers three watchers. The route-state stream drives applyState, which starts,
 * stops or switches the tracker's mode and sets showProgress. The tracker's state machine drives
 * statusListener, which updates isRunning and isReconnecting and notifies SpeedListeners. The
 * setting drives visibilityListener. onCleared removes all three registrations and then stops the
 * tracker.
 */
package ir.galnemex.daal.screens.dashboard.layouts.speed;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import io.reactivex.disposables.CompositeDisposable;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.speed.SpeedTracker;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

public class SpeedViewModel extends LifeCycleAwareViewModel<SpeedListener> {

    private SettingsStore settings;
    private RouteState speedDataSource;
    private SpeedTracker speedometer;
    /**
     * Assigned in the constructor from the tracker's getSpeedText and getLimitText, so the layout
     * binds to whatever fields those getters return.
     */
    public ObservableField<String> title;
    public ObservableField<String> subtitle;
    public ObservableBoolean state;

    public final ObservableBoolean isPanelVisible = new ObservableBoolean(true);
    public final ObservableBoolean speedometerVisible = new ObservableBoolean(true);
    public final ObservableBoolean showProgress = new ObservableBoolean(false);
    public final ObservableBoolean isRunning = new ObservableBoolean(false);
    public final ObservableBoolean isReconnecting = new ObservableBoolean(false);

    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Ignores which property changed and re-reads the tracker's state. 2 sets running and calls
     * onStarted on each listener. 1 and 3 set reconnecting and call onStopped. 0 clears
     * reconnecting and calls onStopped. Any other value changes nothing.
     */
    private final Observable.OnPropertyChangedCallback statusListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            final int status = speedometer.getState();
            switch (status) {
                case 2:
                    onRunning();
                    for (SpeedListener listener : getListeners()) {
                        listener.onStarted();
                    }
                    break;
                case 1:
                case 3:
                    onReconnecting();
                    break;
                case 0:
                    reset();
                    break;
            }
        }
    };

    /**
     * Re-reads visibility through settings.isSpeedometer on each change of the speedometer
     * setting.
     */
    private final Observable.OnPropertyChangedCallback visibilityListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            speedometerVisible.set(settings.isSpeedometer());
            LogManager.logDebug("Live: isSpeedometerVisible: " + speedometerVisible.get());
        }
    };

    public SpeedViewModel(SettingsStore settings,
                          RouteState speedDataSource,
                          ItemCountWatcher itemCountWatcher,
                          SpeedTracker speedometer) {
        this.settings = settings;
        this.speedDataSource = speedDataSource;
        this.state = itemCountWatcher.getVisibility();
        this.speedometer = speedometer;
        this.title = speedometer.getSpeedText();
        this.subtitle = speedometer.getLimitText();
        if (showProgress.get()) {
            this.speedometer.start();
        }
        // Runs after every field is assigned, because the registered callbacks read settings,
        // speedometer and speedDataSource.
        subscribe();
    }

    private void onRunning() {
        isRunning.set(true);
        clearReconnecting();
    }

    /**
     * isRunning is cleared before listeners are told, so a listener that reads it already sees
     * false.
     */
    private void notifyStopped() {
        isRunning.set(false);
        for (SpeedListener listener : getListeners()) {
            listener.onStopped();
        }
    }

    /**
     * Listeners get onStopped here too, so to them reconnecting looks the same as stopping.
     */
    private void onReconnecting() {
        isReconnecting.set(true);
        notifyStopped();
    }

    private void clearReconnecting() {
        isReconnecting.set(false);
    }

    private void reset() {
        clearReconnecting();
        notifyStopped();
    }

    /**
     * Switches on speedDataSource.getState().getValue(). For example, 5 starts the tracker in mode
     * 0, clears the flags and shows progress. 1 to 4 start it in mode 1. 0 stops it and hides
     * progress. Other values only show progress.
     */
    private void applyState(Integer state) {
        boolean visible = false;
        switch (speedDataSource.getState().getValue()) {
            case 0:
                speedometer.stop();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                speedometer.start();
                speedometer.setMode(1);
                visible = true;
                break;
            case 5:
                speedometer.start();
                speedometer.setMode(0);
                reset();
                visible = true;
                break;
            default:
                visible = true;
                break;
        }
        showProgress.set(visible);
    }

    private void subscribe() {
        loadVisibility();
        // The disposable is kept so that unsubscribe can end the stream subscription.
        disposables.add(speedDataSource.getState().subscribe((integer -> applyState(integer))));
        speedometer.getStateMachine().addOnPropertyChangedCallback(statusListener);
    }

    /**
     * Mirrors subscribe and loadVisibility one registration at a time, so each watcher added there
     * is removed here.
     */
    private void unsubscribe() {
        disposables.clear();
        settings.getSpeedometerSetting().removeOnPropertyChangedCallback(visibilityListener);
        speedometer.getStateMachine().removeOnPropertyChangedCallback(statusListener);
    }

    private void loadVisibility() {
        ObservableInt setting = settings.getSpeedometerSetting();
        // Only a setting of exactly 1 shows the speedometer. 0 or 2 hide it.
        speedometerVisible.set(setting.get() == 1);
        setting.addOnPropertyChangedCallback(visibilityListener);
    }

    @Override
    public void addListener(SpeedListener listener) {
        super.addListener(listener);
    }

    @Override
    public void removeListener(SpeedListener listener) {
        super.removeListener(listener);
    }

    /**
     * Callbacks are removed before the tracker is stopped, so any state change the stop causes is
     * not delivered to this model.
     */
    @Override
    protected void onCleared() {
        unsubscribe();
        speedometer.stop();
        super.onCleared();
    }

    /**
     * isPanelVisible is separate from speedometerVisible, which follows the setting.
     */
    public void showSpeedometer() {
        isPanelVisible.set(true);
    }

    public void hideSpeedometer() {
        isPanelVisible.set(false);
    }
}
