/*
 * Base screen adding one step, hiding the title bar, which Android rejects with an exception once
 * content has been set.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

/** Superclass of the app's screens. */
public class BaseActivity extends Activity {

    /** A screen without a title bar; called before setContentView. */
    public void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
