// Replaces a library internal: provides version info for reports.
package unnamed;

public interface VersionInfoProvider extends ValueProvider {
}
