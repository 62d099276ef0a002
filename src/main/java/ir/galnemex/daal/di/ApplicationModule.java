/*
 * Static provider methods that hand out a DaalApplication either as itself or as its application
 * context.
 */
package ir.galnemex.daal.di;

import android.app.Application;
import android.content.Context;

import ir.galnemex.daal.DaalApplication;

class ApplicationModule {

    static Context provideContext(DaalApplication application) {
        return application.getApplicationContext();
    }

    static Application provideApplication(DaalApplication application) {
        return application;
    }
}
