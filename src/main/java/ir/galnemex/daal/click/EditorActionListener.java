/*
 * Adapts the platform editor-action listener to a shared callback that also receives a fixed code,
 * so one handler can serve several text fields and tell them apart.
 */
package ir.galnemex.daal.click;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    final int actionCode;
    final EditorActionCallback listener;

    public EditorActionListener(EditorActionCallback listener, int actionCode) {
        this.listener = listener;
        this.actionCode = actionCode;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The callback's boolean is returned unchanged; true tells the text view that the action
        // was consumed.
        return listener.onEditorAction2(actionCode, v, actionId, event);
    }

    public interface EditorActionCallback {
        boolean onEditorAction2(int index, TextView v, int actionId, KeyEvent event);
    }
}
