/*
 * Builds a new TokenStore with its no-argument constructor on each call.
 */
package ir.galnemex.daal.di.modules.tokenstore;

import ir.galnemex.daal.components.account.TokenStore;

public class ReminderProviders {

    static TokenStore provideReminder() {
        return new TokenStore();
    }

}
