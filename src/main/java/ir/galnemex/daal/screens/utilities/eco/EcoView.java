/*
 * Lets EcoViewModel ask for formatted text, drawables and resource ids, and signal a navigation
 * change, without referencing a Context itself.
 */
package ir.galnemex.daal.screens.utilities.eco;

import android.graphics.drawable.Drawable;

import ir.galnemex.navigation.model.NavigationEvent;

public interface EcoView {
    void onNavigationChanged();
    String getFormattedString(int alert_position, int i);
    int getIdentifier(String event);
    String getString(int resource);
    Drawable getDrawable(int icon);
    int getIconResource(String eventType);
    String getRouteDistanceText(NavigationEvent currentRoute);
    String getStringResource(int timeRemaining);
}
