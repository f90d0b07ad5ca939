// Replaces a library internal: a chain of report senders (type only).
package unnamed;

public interface ReportingChain {
}
