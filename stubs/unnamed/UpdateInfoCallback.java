// Stand-in for Play in-app update: where the store service answers one update-info request.
package unnamed;

public class UpdateInfoCallback {
    private final ResultSink<UpdateInfo> sink;

    public UpdateInfoCallback(UpdateService service, ResultSink sink, String packageName) {
        this.sink = sink;
    }

    public void onUpdateInfo(UpdateInfo info) {
        sink.succeed(info);
    }
}
