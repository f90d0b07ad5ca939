// Replaces a library internal: a reporting component made of its chain, settings and version info.
package unnamed;

public final class CombinedComponent {
    public final ReportingChain chain;
    public final ReportingConfig config;
    public final Object versionInfo;

    public CombinedComponent(ReportingChain chain, ReportingConfig config, Object versionInfo) {
        this.chain = chain;
        this.config = config;
        this.versionInfo = versionInfo;
    }
}
