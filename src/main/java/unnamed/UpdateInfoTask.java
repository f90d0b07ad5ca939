/*
 * Remote task that asks the bound update service for update info about the owner's package and a
 * request key. An UpdateInfoCallback carries the answer back.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public final class UpdateInfoTask extends RemoteTask {

    public final UpdateService owner;
    public final String requestKey;
    public final ResultSink callback;

    public UpdateInfoTask(UpdateService service, ResultSink sink, String key, ResultSink resultCallback) {
        // sink goes to RemoteTask, while resultCallback receives this request's results and
        // failures.
        super(sink);
        owner = service;
        requestKey = key;
        callback = resultCallback;
    }

    @Override
    public final void execute() {
        try {
            // The interface from the owner's connection must be an UpdateServiceApi, or the cast
            // throws.
            IInterface api = owner.connection.getService();
            ((UpdateServiceApi) api).requestUpdateInfo(
                UpdateService.packageNameOf(owner),
                UpdateService.paramsFor(owner, requestKey),
                new UpdateInfoCallback(owner, callback, requestKey));
        } catch (RemoteException e) {
            // A RemoteException is logged with the key and then passed to the callback wrapped in
            // a RuntimeException, so the failure still reaches the caller.
            UpdateService.logger().error(e, "requestUpdateInfo(%s)", requestKey);
            callback.fail(new RuntimeException(e));
        }
    }
}
