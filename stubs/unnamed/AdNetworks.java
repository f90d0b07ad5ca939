/*
 * Stand-in for the ad networks' servers (Facebook Audience Network and Google AdMob / Ad Manager):
 * nothing is fetched. Every load is answered on the main looper with "no fill" unless a test has
 * turned that network's fill switch on; a filled full-screen ad is a plain dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdNetworks {
    /** Test switches: true makes every load of that network fill. Tests reset them to false. */
    public static boolean facebookFill = false;
    public static boolean googleFill = false;

    private AdNetworks() {
    }

    /** Answers a load later on the main looper, the way a network reply arrives. */
    public static void answer(boolean fill, Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(fill ? onFill : onNoFill);
    }

    /** Shows a filled full-screen ad as a dialog naming it; closing it runs onClosed. */
    public static void showFullScreen(Context context, String label, Runnable onClosed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        TextView view = new TextView(context);
        view.setText(label + "\n\n(tap to close)");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
