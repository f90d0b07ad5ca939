/*
 * Runnable that stores an app's parsed consent settings in the measurement engine and refreshes
 * the app when the new consent supersedes the stored one.
 */
package unnamed;

public final class ConsentSettingsTask implements Runnable {
    public final MeasurementService service;

    public final AppInfo appInfo;

    public ConsentSettingsTask(
        MeasurementService service,
        AppInfo appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        MeasurementService.engineOf(service).checkReady();
        MeasurementEngine engine = MeasurementService.engineOf(service);
        // The worker-thread and initialization checks run before any state is read, so this task
        // is meant to run on the engine's worker thread.
        engine.scheduler().checkOnWorkerThread();
        engine.checkInitialized();
        // The package name keys both the read and the write below.
        ArgChecks.notEmpty(appInfo.packageName);

        ConsentState consent = ConsentState.parse(appInfo.consentSettings);
        // The previous consent is read before setConsent overwrites it, so supersedes compares
        // against the old value.
        ConsentState previous = engine.getConsent(appInfo.packageName);

        engine.logger().verbose().log("Setting consent, package, consent", appInfo.packageName, consent);
        engine.setConsent(appInfo.packageName, consent);
        if (consent.supersedes(previous)) {
            engine.refreshApp(appInfo);
        }
    }
}
