/* Stand-in for the AdMob video controller; the stand-in ads have no video, so no event comes. */
package unnamed;

public class VideoControl {
    public static class LifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(LifecycleCallbacks callbacks) {
    }
}
