/*
 * Tracks a four-state charging cycle driven by two inputs: changes of an observed charging flag (1
 * meaning charging) and explicit onChargingStarted/onChargingStopped calls. The flag moves between
 * ON_ROAD and CHARGING without notifying anyone. It also moves between CHARGING_PAUSED and
 * PREPARING_CHARGE, and those moves notify the listener. The explicit calls move across the two
 * pairs, and they throw IllegalStateException in states they do not expect.
 */
package ir.galnemex.daal.components.battery;

import android.databinding.Observable;
import android.databinding.ObservableInt;

public class ChargeStateMachine {

    public interface ChargeListener {
        void onStop();

        void onStart();
    }

    private ObservableInt powerSource;

    private final Observable.OnPropertyChangedCallback chargingStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Reads the current flag rather than using the sender, so any property change
            // re-evaluates the whole state.
            boolean charging = powerSource.get() == 1;

            int state = ChargeStateMachine.this.state;
            switch (state) {
                // Only the paused and preparing states notify the listener here, and those
                // notifications are skipped when no listener is set.
                case CHARGING_PAUSED:
                    if (charging) {
                        ChargeStateMachine.this.state = PREPARING_CHARGE;
                        if(monitor!=null)
                            monitor.onStart();
                    } break;
                case ON_ROAD:
                    if (charging)
                        ChargeStateMachine.this.state = CHARGING;
                    break;
                case PREPARING_CHARGE:
                    if (!charging) {
                        ChargeStateMachine.this.state = CHARGING_PAUSED;
                        if(monitor!=null)
                            monitor.onStop();
                    }
                    break;
                case CHARGING:
                    if (!charging)
                        ChargeStateMachine.this.state = ON_ROAD;
                    break;
            }
        }
    };

    private static final int CHARGING_PAUSED = 0;

    private static final int ON_ROAD = 1;

    private static final int PREPARING_CHARGE = 2;

    private static final int CHARGING = 3;


    private int state;

    private ChargeListener monitor;

    /**
     * The callback is added before the state is assigned. The starting state is CHARGING when the
     * flag already reads 1, and ON_ROAD otherwise.
     */
    public ChargeStateMachine(ObservableInt powerSource) {
        this.powerSource = powerSource;
        this.powerSource.addOnPropertyChangedCallback(chargingStateCallback);
        int state = ON_ROAD;

        if (powerSource.get() == 1)
            state = CHARGING;

        this.state = state;
    }

    /**
     * From ON_ROAD this pauses and calls onStop; from CHARGING it moves to PREPARING_CHARGE
     * without notifying. A listener must be set before the ON_ROAD case runs, since it is called
     * without a null check.
     */
    public void onChargingStarted() {
        switch (state) {
            case CHARGING_PAUSED:
                throw new IllegalStateException(" this should not be happened");
            case ON_ROAD:
                state = CHARGING_PAUSED;
                monitor.onStop();
                break;
            case PREPARING_CHARGE:
                throw new IllegalStateException(" this should not be happened");
            case CHARGING:
                state = PREPARING_CHARGE;
                break;
        }
    }

    /**
     * Mirrors onChargingStarted: CHARGING_PAUSED returns to ON_ROAD and calls onStart, which again
     * needs a listener, and PREPARING_CHARGE returns to CHARGING without notifying.
     */
    public void onChargingStopped() {
        switch (state) {
            case CHARGING_PAUSED:
                state = ON_ROAD;
                monitor.onStart();
                break;
            case ON_ROAD:
                throw new IllegalStateException(" this should not be happened");
            case PREPARING_CHARGE:
                state = CHARGING;
                break;
            case CHARGING:
                throw new IllegalStateException(" this should not be happened");
        }
    }

    public boolean isCharging() {
        return state == CHARGING_PAUSED;
    }

    /**
     * Only one listener is kept, so setting another replaces it; after clearListener, flag-driven
     * notifications are skipped.
     */
    public void setListener(ChargeListener monitor) {
        this.monitor = monitor;
    }

    public void clearListener() {
        monitor = null;
    }
}
