/*
 * Injector for DaalApplication; its nested Builder takes the application through application()
 * before build() creates the component.
 */
package ir.galnemex.daal.di;

import ir.galnemex.daal.DaalApplication;

public interface DaalApplicationComponent extends dagger.android.AndroidInjector<DaalApplication> {

    interface Builder {
        Builder application(DaalApplication application);

        DaalApplicationComponent build();
    }
}
