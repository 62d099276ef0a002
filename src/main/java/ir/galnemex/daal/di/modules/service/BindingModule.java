package ir.galnemex.daal.di.modules.service;

import android.databinding.n;

public class BindingModule {
    /**
     * Each call builds a separate instance, so repeated calls never return the same object.
     */
    static n createState() {
        return new n(3);
    }
}
