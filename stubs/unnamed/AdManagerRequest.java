/* Stand-in for the Google Ad Manager ad request (an AdMob request in the SDK too). */
package unnamed;

public class AdManagerRequest extends AdRequest {
    public static class Builder {
        public AdManagerRequest build() {
            return new AdManagerRequest();
        }
    }
}
