/*
 * Builds a new UserStore with its no-argument constructor on each call.
 */
package ir.galnemex.daal.di.modules.userstore;

import ir.galnemex.daal.components.account.UserStore;

public class ProfileProviders {

    static UserStore provideProfile() {
        return new UserStore();
    }

}
