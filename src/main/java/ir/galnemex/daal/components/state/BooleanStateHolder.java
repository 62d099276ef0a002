/*
 * Wraps one observable boolean, starting false, so callers can both read and bind to an on/off
 * state while writes go through setEnabled.
 */
package ir.galnemex.daal.components.state;

import android.databinding.ObservableBoolean;

import ir.galnemex.daal.utils.data.ReadOnlyObservableBoolean;

public class BooleanStateHolder {

    private final ReadOnlyObservableBoolean observable;

    public BooleanStateHolder() {
        observable = new ReadOnlyObservableBoolean(false);
    }

    public void setEnabled(boolean state) {
        observable.setValueUnchecked(state);
    }

    /**
     * Exposed as the plain ObservableBoolean type.
     */
    public ObservableBoolean getObservable() {
        return observable;
    }

    public boolean isEnabled() {
        return observable.get();
    }

}
