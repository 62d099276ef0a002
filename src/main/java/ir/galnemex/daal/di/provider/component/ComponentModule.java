/*
 * Constructs CursorBitmaps from a context and a CursorManager; ComponentFactory calls it and
 * null-checks the result.
 */
package ir.galnemex.daal.di.provider.component;

import android.content.Context;

import ir.galnemex.daal.components.configuration.CursorManager;
import ir.galnemex.daal.components.cursorimage.CursorBitmaps;

public class ComponentModule {

    static CursorBitmaps createComponentManager(Context context, CursorManager componentSettings) {
        return new CursorBitmaps(context, componentSettings);
    }

}
