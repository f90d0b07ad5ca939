// Stands in for androidx.appcompat's AlertDialog: the platform alert dialog with the Builder calls
// the app makes (setTitle, setMessage, setPositiveButton, create).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the platform android.app.AlertDialog, unlike the AndroidX class, which extends
 * AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title, message, buttonText;
        private DialogInterface.OnClickListener buttonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The dialog's button: it runs the listener, then the dialog closes. */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            buttonText = text;
            buttonListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (buttonText != null) dialog.setButton(BUTTON_POSITIVE, buttonText, buttonListener);
            return dialog;
        }
    }
}
