/*
 * Declares the AndroidInjector type for NavigationServiceActionManagerBroadcastReceiver and the
 * nested factory that creates such an injector from a receiver instance passed to it.
 */
package ir.galnemex.daal.di.subcomponents;

import dagger.android.AndroidInjector;

import ir.galnemex.daal.components.intent.NavigationServiceActionManagerBroadcastReceiver;

public abstract class NavigationReceiverModule {

    public interface NavigationReceiverSubcomponent extends AndroidInjector<NavigationServiceActionManagerBroadcastReceiver> {

        interface NavigationReceiverSubcomponentBuilder extends AndroidInjector.Factory<NavigationServiceActionManagerBroadcastReceiver> {

        }

    }

}
