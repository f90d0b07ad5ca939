// Stand-in for Play in-app update. The store on this device offers no update unless a test sets
// offeredVersionCode above the installed one; the update flow opens the store's page for the app, and
// install states reach the listeners when a test reports them.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.model.InstallStatus;

import java.util.ArrayList;

public class UpdateManager {
    /** Set only by tests. */
    public static long offeredVersionCode = 0;

    private final UpdateService service;
    private final ArrayList<InstallStateListener> listeners = new ArrayList<>();

    public UpdateManager(Context context) {
        service = new UpdateService(context);
    }

    public void registerListener(InstallStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateListener listener) {
        listeners.remove(listener);
    }

    public PendingTask<UpdateInfo> getAppUpdateInfo() {
        PendingTask<UpdateInfo> task = new PendingTask<>();
        String packageName = UpdateService.packageNameOf(service);
        new Handler(Looper.getMainLooper()).post(new UpdateInfoTask(service, task, packageName, task));
        return task;
    }

    public void startUpdateFlowForResult(UpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(type)) throw new IntentSender.SendIntentException("update type not allowed");
        // The store's update screen: here its page for this app.
        Uri page = Uri.parse("market://details?id=" + activity.getPackageName());
        // This stub opens the app's store page, unlike Play, which launches its in-app update flow
        // from the update info.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, page), requestCode);
    }

    public void completeUpdate() {
        // In this stub this only reports INSTALLED to the listeners, unlike Play, which restarts
        // the app to install a downloaded flexible update.
        reportInstallState(InstallStatus.INSTALLED);
    }

    /** The store's report of the running update; called by tests. */
    public void reportInstallState(int status) {
        service.installStatus = status;
        for (InstallStateListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(status));
        }
    }
}
