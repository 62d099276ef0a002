/*
 * An ObservableInt whose public set always throws UnsupportedOperationException, so holders can
 * only read and observe it, while setValueUnchecked writes through to the parent set.
 */
package ir.galnemex.daal.utils.data;

import android.databinding.ObservableInt;

public class ReadOnlyObservableInt extends ObservableInt {

    public ReadOnlyObservableInt(int value) {
        super(value);
    }

    @Override
    public void set(int value) {
        throw new UnsupportedOperationException("cannot set value in " + this.getClass().getSimpleName());
    }

    public void setValueUnchecked(int value) {
        super.set(value);
    }
}
