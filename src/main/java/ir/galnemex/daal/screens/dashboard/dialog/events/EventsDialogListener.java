/*
 * Callback pair fired when the dialog's event type selection is made or cleared.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events;

public interface EventsDialogListener {
    void onDeselected();

    void onSelected();
}
