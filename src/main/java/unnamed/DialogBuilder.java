/*
 * Wraps AlertDialog.Builder so that a dialog can be set up in one chain of calls taking resource
 * ids, ending with show. Each setter returns this; show builds and displays the dialog in one
 * step.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds and shows an alert dialog from string ids: title, message, up to three buttons. */
public class DialogBuilder {
    private final AlertDialog.Builder builder;

    /**
     * The context must be able to show windows; in practice this means an Activity.
     */
    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder title(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public DialogBuilder message(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    /**
     * A button is dismissed after its listener runs; a null listener just closes the dialog.
     */
    public DialogBuilder positiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    /**
     * Each button kind has one slot, so a second call replaces the first.
     */
    public DialogBuilder negativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public DialogBuilder neutralButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, listener);
        return this;
    }

    /**
     * Runs on every dismissal, whether by a button, the back key or a tap outside.
     */
    public DialogBuilder closeListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        // Every call creates and shows a new dialog from the same settings.
        builder.show();
    }
}
