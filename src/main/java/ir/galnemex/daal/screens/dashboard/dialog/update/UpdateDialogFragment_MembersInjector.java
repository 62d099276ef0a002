/*
 * Assigns the fragment's view model factory field directly, which is why that field is not
 * private.
 */
package ir.galnemex.daal.screens.dashboard.dialog.update;

import ir.galnemex.daal.helper.ViewModelFactory;

public final class UpdateDialogFragment_MembersInjector {

    public static void injectViewModelFactory(UpdateDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
