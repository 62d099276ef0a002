/*
 * An ObservableField whose public set always throws UnsupportedOperationException, so holders can
 * only read and observe it, while setValueUnchecked writes through to the parent set.
 */
package ir.galnemex.daal.utils.data;

import android.databinding.ObservableField;

public class ReadOnlyObservableField<T> extends ObservableField<T> {

    public ReadOnlyObservableField(T value) {
        super(value);
    }

    @Override
    public void set(Object value) {
        throw new UnsupportedOperationException("cannot set value in " + this.getClass().getSimpleName());
    }

    public void setValueUnchecked(T value) {
        super.set(value);
    }
}
