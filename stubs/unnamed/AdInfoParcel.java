// Replaces a library internal: ad information sent across a binder.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdInfoParcel implements Parcelable {
    public final int code;
    public final String message;

    public AdInfoParcel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
