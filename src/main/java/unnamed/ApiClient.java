/*
 * Connects the screens to the backend: it checks connectivity, turns a method name and a few
 * arguments into a QuoteRequest, and shows the server's failures as a dialog or a toast. It keeps
 * only the Activity it was built with, which every call uses as its context, so a client must not
 * outlive its screen. baseUrl is static and public, so changing it redirects every request built
 * afterwards.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

/**
 * The screens' link to the app's backend: the connection check, the requests and the error messages.
 */
public class ApiClient {

    /** The backend's base address; the API server from stubs/ (apiserver.ApiServer) listens here by default. */
    public static String baseUrl = "http://127.0.0.1:8765/";

    private final Activity activity;

    public ApiClient(Activity activity) {
        this.activity = activity;
    }

    public boolean isOnline() {
        // Delegates to AdUtils with the held activity; nothing is cached, so every call asks
        // again.
        return AdUtils.isConnected(activity);
    }

    /**
     * A request for the backend method: the page, the frame id of a download (argument 3), the category id or
     * category type (argument 6) and the lang_code (argument 16). The other arguments are sent empty by every
     * caller and are not sent.
     */
    public QuoteRequest buildRequest(String method, int page, String id, String a4, String a5, String catId,
                                     String a7, String a8, String a9, String a10, String a11, String a12, String a13,
                                     String a14, String a15, String langCode, String a17, Object extra) {
        // The address is plain concatenation, so baseUrl must end with the separator: baseUrl plus
        // the method name "get_frames" gives baseUrl followed directly by "get_frames".
        QuoteRequest request = new QuoteRequest(baseUrl + method);
        // The page number goes out as text, so page 2 becomes "2".
        request.fields.put("page", String.valueOf(page));
        request.fields.put("id", id);
        request.fields.put("cat_id", catId);
        request.fields.put("lang_code", langCode);
        return request;
    }

    /** The unauthorised answer: a dialog with the server's message. */
    public void showErrorDialog(String title, String message) {
        // A null listener on the OK button still closes the dialog on tap.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showServerError(String message) {
        // Unlike showErrorDialog, the toast needs no tap and goes away by itself.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
