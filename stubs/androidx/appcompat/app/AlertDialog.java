// Stands in for androidx.appcompat's AlertDialog: the platform alert dialog with the Builder calls
// the app makes (r title, h message, j button, a create).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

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

        public Builder r(String title) {
            this.title = title;
            return this;
        }

        public Builder h(String message) {
            this.message = message;
            return this;
        }

        /** The dialog's button: it runs the listener, then the dialog closes. */
        public Builder j(String text, DialogInterface.OnClickListener listener) {
            buttonText = text;
            buttonListener = listener;
            return this;
        }

        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (buttonText != null) dialog.setButton(BUTTON_POSITIVE, buttonText, buttonListener);
            return dialog;
        }
    }
}
