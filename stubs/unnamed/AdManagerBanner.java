/* Stand-in for the Google Ad Manager banner view: the AdMob banner stand-in under another name. */
package unnamed;

import android.content.Context;

public class AdManagerBanner extends AdmobBanner {
    public AdManagerBanner(Context context) {
        super(context);
    }

    @Override
    String label() {
        return "Ad Manager banner ad";
    }
}
