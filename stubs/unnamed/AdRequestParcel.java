// Replaces a library internal: an ad request as sent to the ad service.
package unnamed;

public final class AdRequestParcel {
    public String sourceTag;
}
