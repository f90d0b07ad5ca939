/*
 * Factory that builds a new CombinedComponent from three providers on each get call. The first two
 * providers are called and their values cast. The third provider must itself be a
 * VersionInfoProvider, whose own get supplies the version info.
 */
package unnamed;

public final class TripleProvider implements ValueFactory {
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;

    public TripleProvider(
        ValueProvider firstProvider,
        ValueProvider secondProvider,
        ValueProvider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        return new CombinedComponent(
            (ReportingChain) firstProvider.get(),
            (ReportingConfig) secondProvider.get(),
            ((VersionInfoProvider) thirdProvider).get());
    }
}
