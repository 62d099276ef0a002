/*
 * Decides whether the app limits power use and whether the screen should be dimmed. powerSaveMode
 * follows the battery state from PowerSaveModeMonitor but is forced to 0 while brightnessState is
 * 0. Each time powerSaveMode changes, the screen is dimmed at once on entering power save and
 * undimmed on leaving it. In power save, the screen dims again ten seconds after the last
 * cancelSleep call, unless dimMode 1 blocks dimming. Callbacks between the three observables drive
 * this chain, and the delayed dim runs on a Handler bound to the constructing thread's looper.
 */
package ir.galnemex.daal.components.battery;

import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Looper;

import ir.galnemex.daal.utils.data.ReadOnlyObservableInt;

public class PowerSaveController {

    private ObservableInt powerSource;

    // 1 while power use is limited, 0 otherwise
    private ReadOnlyObservableInt powerSaveMode = new ReadOnlyObservableInt(0);

    // 1 once the screen has been dimmed, 0 otherwise
    private ReadOnlyObservableInt screenDim = new ReadOnlyObservableInt(0);

    /**
     * Set from outside through setBrightnessState. While it is 0, requests to enter power save are
     * ignored.
     */
    private ReadOnlyObservableInt brightnessState = new ReadOnlyObservableInt(0);

    private Handler handler;

    private final Runnable sleepRunnable = () -> enterPowerSave();

    /**
     * Turning brightness on re-applies the current battery state, and turning it off forces power
     * save off. For example, with battery state 1, brightness going from 0 to 1 sets powerSaveMode
     * to 1.
     */
    private final Observable.OnPropertyChangedCallback brightnessListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (brightnessState.get() == 1)
                applyPowerSource();
            else
                setPowerSaveMode(0);
        }
    };

    private final Observable.OnPropertyChangedCallback powerSourceListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            applyPowerSource();
        }
    };

    private final Observable.OnPropertyChangedCallback powerSaveListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updatePowerSave();
        }
    };

    // 1 keeps the screen from being dimmed, 0 allows it
    private int dimMode = 0;
    private BatteryMonitor batteryMonitor;

    public PowerSaveController(BatteryMonitor batteryMonitor, PowerSaveModeMonitor powerSaveModeMonitor) {
        this.batteryMonitor = batteryMonitor;
        this.powerSaveModeMonitor = powerSaveModeMonitor;
        initialize();
    }

    private void initialize() {
        // Looper.myLooper() binds the delayed dim to the constructing thread, so the controller
        // must be built on a thread that has a looper.
        handler = new Handler(Looper.myLooper());

        powerSource = powerSaveModeMonitor.getBatteryState();

        registerListeners();

        // Brightness starts at 0, so this first apply cannot switch power save on; a battery state
        // of 1 only takes effect once setBrightnessState(1) is called. updatePowerSave then sets
        // the initial dim state directly, since no change callback has fired yet.
        applyPowerSource();
        updatePowerSave();
    }

    private void registerListeners() {
        powerSource.addOnPropertyChangedCallback(powerSourceListener);
        powerSaveMode.addOnPropertyChangedCallback(powerSaveListener);
        brightnessState.addOnPropertyChangedCallback(brightnessListener);
    }

    private boolean sleepScheduled = false;

    /**
     * Runs on every powerSaveMode change. Entering power save dims immediately; leaving it goes
     * through scheduleSleep, which undims and posts nothing because the mode is no longer 1.
     */
    private void updatePowerSave() {
        if (isPowerSourceBattery()) {
            enterPowerSave();
        } else {
            scheduleSleep();
        }
    }

    private void applyPowerSource() {
        setPowerSaveMode(powerSource.get());
    }

    private PowerSaveModeMonitor powerSaveModeMonitor;

    public ObservableInt getPowerSaveMode() {
        return powerSaveMode;
    }

    public ObservableInt getScreenDim() {
        return screenDim;
    }

    /**
     * Returns the battery level observable from BatteryMonitor, not the powerSource field used
     * inside this class.
     */
    public ObservableInt getPowerSource() {
        return batteryMonitor.getBatteryLevel();
    }

    /**
     * Only 0 and 1 are accepted. Mode 1 is dropped while brightness is 0, which leaves the current
     * value in place.
     */
    public void setPowerSaveMode(int mode) {
        switch (mode) {
            case 1:
                if (brightnessState.get() == 0)
                    return;
                powerSaveMode.setValueUnchecked(1);
                break;
            case 0:
                powerSaveMode.setValueUnchecked(0);
                break;
            default:
                throw new IllegalArgumentException("mode should be in powerSavingModeStatus value");
        }
    }

    /**
     * Repeating the current mode does nothing. Switching to 0 dims at once unless a timed dim is
     * already pending, in which case that dim is left to fire. Switching to 1 undims and cancels
     * any pending dim.
     */
    public void setDimMode(int mode) {
        if (mode == dimMode)
            return;

        switch (mode) {
            case 0:
                dimMode = 0;
                if (!sleepScheduled) {
                    enterPowerSave();
                }
                break;
            case 1:
                dimMode = 1;
                scheduleSleep();
                break;
            default:
                throw new IllegalArgumentException("mode should be in ScreenBrightnessDimState value");
        }
    }

    /**
     * Restarts the ten-second countdown, for example on user activity: it undims and, in power
     * save with dimMode 0, schedules a fresh dim.
     */
    public void cancelSleep(){
        scheduleSleep();
    }

    /**
     * Each call first undims and drops any pending dim, so at most one sleepRunnable is queued. 10
     * * 1000 ms gives the ten-second delay.
     */
    private void scheduleSleep() {
        screenDim.setValueUnchecked(0);
        clearSleepCallbacks();

        if (!isPowerSourceBattery()) {
            return;
        }

        if(dimMode == 1)
            return;

        sleepScheduled = true;

        handler.postDelayed(sleepRunnable, 10 * 1000);
    }

    public void setBrightnessState(int brightness) {
        brightnessState.setValueUnchecked(brightness);
    }

    /**
     * Also clears sleepScheduled, so a later setDimMode(0) knows no dim is pending.
     */
    private void enterPowerSave() {
        if (!isPowerSourceBattery() || dimMode == 1) {
            return;
        }

        clearSleepCallbacks();
        screenDim.setValueUnchecked(1);
    }

    private boolean isPowerSourceBattery() {
        return powerSaveMode.get() == 1;
    }

    private void clearSleepCallbacks() {
        sleepScheduled = false;
        handler.removeCallbacks(sleepRunnable);
    }
}
