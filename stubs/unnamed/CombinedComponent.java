// Replaces a library internal: a reporting component made of its chain and version info (its settings are not kept).
package unnamed;

public final class CombinedComponent {
    public final ReportingChain chain;
    public final Object versionInfo;

    public CombinedComponent(ReportingChain chain, ReportingConfig config, Object versionInfo) {
        this.chain = chain;
        this.versionInfo = versionInfo;
    }
}
