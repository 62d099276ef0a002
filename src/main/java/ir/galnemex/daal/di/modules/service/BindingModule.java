/*
 * Supplies a new ObservableInt whose initial value is 3 on each call.
 */
package ir.galnemex.daal.di.modules.service;

import android.databinding.ObservableInt;

public class BindingModule {
    static ObservableInt createState() {
        return new ObservableInt(3);
    }
}
