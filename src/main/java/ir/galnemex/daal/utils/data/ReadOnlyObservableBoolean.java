/*
 * An ObservableBoolean whose public set always throws UnsupportedOperationException, so holders
 * can only read and observe it, while setValueUnchecked writes through to the parent set.
 */
package ir.galnemex.daal.utils.data;

import android.databinding.ObservableBoolean;

public class ReadOnlyObservableBoolean extends ObservableBoolean {

    public ReadOnlyObservableBoolean(boolean value) {
        super(value);
    }

    @Override
    public void set(boolean value) {
        throw new UnsupportedOperationException("cannot set value in " + this.getClass().getSimpleName());
    }

    public void setValueUnchecked(boolean value) {
        super.set(value);
    }

}
