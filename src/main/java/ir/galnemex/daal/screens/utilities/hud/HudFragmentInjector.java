/*
 * Sets HudFragment's protected viewModelFactory from outside the fragment, before it builds its
 * view model.
 */
package ir.galnemex.daal.screens.utilities.hud;

import ir.galnemex.daal.helper.ViewModelFactory;

public final class HudFragmentInjector {

    public static void injectViewModelFactory(HudFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
