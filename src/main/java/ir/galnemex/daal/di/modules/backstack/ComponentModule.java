/*
 * Supplies a fresh ScreenStack, built with no arguments, on every call.
 */
package ir.galnemex.daal.di.modules.backstack;

import ir.galnemex.daal.components.backstack.ScreenStack;

public class ComponentModule {

    static ScreenStack createComponent() {
        return new ScreenStack();
    }
}
