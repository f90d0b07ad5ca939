/*
 * Stand-in for the AdMob banner view. A load answers "no fill" unless AdNetworks.googleFill is on;
 * a filled banner is a plain labelled strip of the requested height.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdmobBanner extends TextView implements ManagedResource {
    private AdLoadListener listener;
    private BannerSize size = BannerSize.BANNER;
    private String unitId;

    public AdmobBanner(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
        this.size = size;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdLoadListener listener) {
        this.listener = listener;
    }

    /** Answered later on the main looper, to the listener set by then. */
    public void loadAd(AdRequest request) {
        AdNetworks.answer(AdNetworks.googleFill, () -> {
            setText(label() + " " + unitId);
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xFFFFE082);
            setMinHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
            if (listener != null) listener.onAdLoaded();
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(LoadError.NO_FILL);
        });
    }

    String label() {
        return "AdMob banner ad";
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /** Stops any pending answer and takes the banner off the screen. */
    @Override
    public void destroy() {
        listener = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
