/*
 * Callbacks the quick-settings view model drives: opening and closing the panel, attaching slide
 * listeners, and reporting mode, map-style message and mirror-mode changes.
 */
package ir.galnemex.daal.screens.dashboard.layouts.quick_setting;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public interface QuickSettingsView {

    void onPanelOpened();

    void onMapStyleChanged(int styleResId);

    void addPanelListener(SlidingUpPanelLayout.PanelSlideListener listener);

    void onPanelClosed();

    void onModeChanged(int mode);

    void removePanelListener(SlidingUpPanelLayout.PanelSlideListener listener);

    void onMirrorModeChanged(int toastResId);
}
