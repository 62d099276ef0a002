/*
 * Lets HudViewModel reach the screen without holding a View. Through these methods it gets
 * drawables, formatted distance, duration and string text, icon tinting, the quit dialog and a
 * recalculation request.
 */
package ir.galnemex.daal.screens.utilities.hud;

import android.graphics.drawable.Drawable;

import ir.galnemex.daal.components.views.dialog.DialogAction2;
import ir.galnemex.navigation.model.NavigationEvent;

public interface HudViewCallbacks {
    Drawable loadDrawable(int id);

    String formatInstruction(NavigationEvent route);

    void onRecalculate();

    void showQuitDialog(DialogAction2.ActionCallback back, DialogAction2.ActionCallback returnCall);

    void setAlertColor(boolean alertColor);

    String getUnitText(int seconds);

    String getText(int stringRes);
}
