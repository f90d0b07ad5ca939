/* Stand-in for the AdMob ad request: carries nothing, the stand-in networks need no targeting. */
package unnamed;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
