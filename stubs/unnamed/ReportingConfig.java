// Replaces a library internal: report settings (type only).
package unnamed;

public interface ReportingConfig {
}
