// Replaces a library internal: what the measurement engine knows of an app.
package unnamed;

public final class AppInfo {
    public final String packageName;
    public final String consentSettings;

    public AppInfo(String packageName, String consentSettings) {
        this.packageName = packageName;
        this.consentSettings = consentSettings;
    }
}
