/* Stand-in for the AdMob banner sizes (height in dp). */
package unnamed;

/**
 * Keeps no width; the SDK's BANNER and LARGE_BANNER are both 320 dp wide.
 */
public class BannerSize {
    public static final BannerSize BANNER = new BannerSize(50);
    public static final BannerSize LARGE_BANNER = new BannerSize(100);

    final int height;

    BannerSize(int height) {
        this.height = height;
    }
}
