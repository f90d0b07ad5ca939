/* Stand-in for the AdMob error of a full-screen ad that could not be shown. */
package unnamed;

public class ShowError {
}
