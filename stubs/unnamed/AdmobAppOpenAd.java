/* Stand-in for the AdMob app-open ad. A load answers "no fill" unless AdNetworks.googleFill is on. */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AdmobAppOpenAd extends FullScreenAd {
    public interface LoadListener {
        void onAdLoaded(AdmobAppOpenAd ad);

        void onAdFailedToLoad(LoadError error);
    }

    public static void load(Context context, String unitId, AdRequest request, LoadListener listener) {
        AdNetworks.answer(AdNetworks.googleFill,
                () -> listener.onAdLoaded(new AdmobAppOpenAd()),
                () -> listener.onAdFailedToLoad(LoadError.NO_FILL));
    }

    public void show(Activity activity) {
        present(activity, "AdMob app-open ad", () -> { });
    }
}
