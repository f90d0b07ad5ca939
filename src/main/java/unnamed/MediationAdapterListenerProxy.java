/*
 * Client-side Binder proxy that forwards mediation adapter events to a remote listener as
 * transactions. Each forwarding method takes a fresh data parcel from obtainData and writes its
 * arguments in order. It then hands the parcel to send with a fixed transaction code, and the
 * remote side uses that code to choose the method it runs.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationAdapterListenerProxy
    extends BaseProxy implements AdapterListener {

    public MediationAdapterListenerProxy(IBinder iBinder) {
        // The descriptor string identifies the remote interface to BaseProxy.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void onAdFailedToLoad(int code) {
        Parcel parcel = obtainData();
        // Values are written in the order the receiver reads them, so reordering writes in any
        // method changes what the remote side gets.
        parcel.writeInt(code);
        // Codes do not follow method order, and several numbers are unused, so a new event needs
        // the code the remote side expects rather than the next free number.
        send(3, parcel);
    }

    @Override
    public final void onAdClicked() {
        send(4, obtainData());
    }

    @Override
    public final void onAdOpened() {
        send(2, obtainData());
    }

    @Override
    public final void onAdClosed() {
        send(13, obtainData());
    }

    @Override
    public final void onAdLeftApplication() {
        send(15, obtainData());
    }

    @Override
    public final void onAdLoaded() {
        send(1, obtainData());
    }

    @Override
    public final void onAdCompleted() {
        send(5, obtainData());
    }

    @Override
    public final void onAdStarted() {
        send(6, obtainData());
    }

    @Override
    public final void onAdImpression() {
        send(8, obtainData());
    }

    @Override
    public final void onRewardedVideoCompleted() {
        send(11, obtainData());
    }

    @Override
    public final void onRewardResult(RewardSource reward) {
        Parcel parcel = obtainData();
        // The reward interface is written through ParcelUtil before sending with code 16.
        ParcelUtil.writeInterface(parcel, reward);
        send(16, parcel);
    }

    @Override
    public final void onVideoStarted() {
        send(18, obtainData());
    }

    @Override
    public final void onAdSkipped() {
        send(20, obtainData());
    }

    @Override
    public final void onAppEvent(String name, String data) {
        Parcel parcel = obtainData();
        parcel.writeString(name);
        parcel.writeString(data);
        // Name is written before data; swapping the two writes would swap the values on the remote
        // side.
        send(9, parcel);
    }

    @Override
    public final void onAdMetadata(MetadataSource metadata, String data) {
        Parcel parcel = obtainData();
        // Metadata is written first and the string second, under code 10.
        ParcelUtil.writeInterface(parcel, metadata);
        parcel.writeString(data);
        send(10, parcel);
    }

    @Override
    public final void onAdFailedToLoadText(String message) {
        Parcel parcel = obtainData();
        // Text-only failure uses code 21, separate from the int-code failure under code 3.
        parcel.writeString(message);
        send(21, parcel);
    }

    @Override
    public final void onAdErrorWithCode(int code, String message) {
        Parcel parcel = obtainData();
        // Int then string, under code 22.
        parcel.writeInt(code);
        parcel.writeString(message);
        send(22, parcel);
    }

    @Override
    public final void onAdLoadedWithAd(AdInfoParcel info) {
        Parcel parcel = obtainData();
        // This and onAdRequested write the same parcelable, so only codes 23 and 24 tell the
        // receiver which event it is.
        ParcelUtil.writeParcelable(parcel, info);
        send(23, parcel);
    }

    @Override
    public final void onAdRequested(AdInfoParcel info) {
        Parcel parcel = obtainData();
        ParcelUtil.writeParcelable(parcel, info);
        send(24, parcel);
    }

    @Override
    public final void onAdShowError(ShowErrorSource error) {
        throw null;
    }

    @Override
    public final void onAdFailedToShow(int code) {
        throw null;
    }
}
