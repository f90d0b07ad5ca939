// Replaces a library internal: the events a mediation adapter reports.
package unnamed;

public interface AdapterListener {
    void onAdFailedToLoad(int code);
    void onAdClicked();
    void onAdOpened();
    void onAdClosed();
    void onAdLeftApplication();
    void onAdLoaded();
    void onAdCompleted();
    void onAdStarted();
    void onAdImpression();
    void onRewardedVideoCompleted();
    void onRewardResult(RewardSource reward);
    void onVideoStarted();
    void onAdSkipped();
    void onAppEvent(String name, String data);
    void onAdMetadata(MetadataSource metadata, String data);
    void onAdFailedToLoadText(String message);
    void onAdErrorWithCode(int code, String message);
    void onAdLoadedWithAd(AdInfoParcel info);
    void onAdRequested(AdInfoParcel info);
    void onAdShowError(ShowErrorSource error);
    void onAdFailedToShow(int code);
}
