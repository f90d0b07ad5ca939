/*
 * Resolves an ad request to a pending result, trying a local config load first and falling back to
 * the remote ads service. When ServiceFlags.isForcedLocal is true for the source tag, the first
 * stage fails at once with an AdServiceError. Otherwise the config is loaded on the local
 * executor, and an ExecutionException from that load goes to FailureUnwrapper on the remote
 * executor. An AdServiceError from either path sends the request to loadRemote along with the
 * caller's uid.
 */
package unnamed;

import android.os.Binder;

import java.util.concurrent.ExecutionException;

public final class AdServiceRequestHandler {
    public final TaskExecutor localService;
    public final TaskExecutor remoteService;
    public final SignalLoader configProvider;
    public final LazyProvider serviceSupplier;

    public AdServiceRequestHandler(
        TaskExecutor localService,
        TaskExecutor remoteService,
        SignalLoader configProvider,
        LazyProvider serviceSupplier
    ) {
        this.localService = localService;
        this.remoteService = remoteService;
        this.configProvider = configProvider;
        this.serviceSupplier = serviceSupplier;
    }

    public final PendingResult request(AdRequestParcel adRequest) {
        String sourceTag = adRequest.sourceTag;
        AdServices.utilities();
        final PendingResult requestFuture;
        if (ServiceFlags.isForcedLocal(sourceTag)) {
            requestFuture = FutureUtils.immediateFailed(new AdServiceError(1, "Ads service proxy force local"));
        } else {
            final PendingResult fetchedConfig = FutureUtils.submit(() -> {
                FlagKey flag = Flags.loadTimeout;
                // The timeout is read from the flag registry when the task runs, not when request
                // is called.
                return configProvider.load(adRequest, (Long) FlagRegistry.getInstance().read(flag));
            }, localService);

            // Only ExecutionException failures are handed to FailureUnwrapper here.
            requestFuture = FutureUtils.catching(fetchedConfig,
                ExecutionException.class,
                FailureUnwrapper.INSTANCE,
                remoteService
            );
        }
        // The caller's uid is read here, before the fallback runs on another thread.
        int uid = Binder.getCallingUid();
        // The fallback runs on the remote executor with the uid captured above; the service is
        // fetched from the lazy supplier only when the fallback actually fires.
        return FutureUtils.catching(requestFuture,
            AdServiceError.class,
            error -> ((AdsService) serviceSupplier.get()).loadRemote(adRequest, uid),
            remoteService);
    }
}
