/*
 * Stand-in for the AdMob native ad loader. A load answers "no fill" through the ad listener
 * unless AdNetworks.googleFill is on, when the native listener gets a NativeAdHandle.
 */
package unnamed;

import android.content.Context;

public class AdmobLoaderBuilder {
    private final NativeAdHandle.LoadListener nativeListener;
    private final AdLoadListener adListener;

    AdmobLoaderBuilder(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        AdNetworks.answer(AdNetworks.googleFill,
                () -> nativeListener.onNativeAdLoaded(new NativeAdHandle()),
                () -> adListener.onAdFailedToLoad(LoadError.NO_FILL));
    }

    public void loadManagerAd(AdManagerRequest request) {
        loadAd(request);
    }

    public static class Builder {
        private NativeAdHandle.LoadListener nativeListener;
        private AdLoadListener adListener = new AdLoadListener() {
        };

        public Builder(Context context, String unitId) {
        }

        public Builder forNativeAd(NativeAdHandle.LoadListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdLoadListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The settings are dropped here; the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdSettings(NativeAdSettings settings) {
            return this;
        }

        public AdmobLoaderBuilder build() {
            return new AdmobLoaderBuilder(this);
        }
    }
}
