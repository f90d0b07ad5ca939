// Stand-in for Play in-app update's connection to the store service. This device has no store app: the
// bound service below compares UpdateManager.offeredVersionCode with the installed version.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

public class UpdateService {
    public final Context context;
    public final Connection connection = new Connection();
    int installStatus = 0;

    public UpdateService(Context context) {
        this.context = context;
    }

    public static String packageNameOf(UpdateService service) {
        return service.context.getPackageName();
    }

    /** The installed version code of the package. */
    public static Object paramsFor(UpdateService service, String packageName) {
        try {
            return service.context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public static Logger logger() {
        return Logger.INSTANCE;
    }

    public class Connection {
        public IInterface getService() {
            return store;
        }
    }

    private final UpdateServiceApi store = new UpdateServiceApi() {
        @Override
        public void requestUpdateInfo(String packageName, Object installedVersion, UpdateInfoCallback callback) {
            boolean newer = UpdateManager.offeredVersionCode > (Long) installedVersion;
            callback.onUpdateInfo(new UpdateInfo(newer ? 2 : 1, installStatus));
        }

        @Override
        public IBinder asBinder() {
            // This stub gives null, whereas the interface of the Play Store's real update service
            // gives the binder that its calls travel through.
            return null;
        }
    };

    public static final class Logger {
        static final Logger INSTANCE = new Logger();

        public void error(Throwable error, String format, Object... args) {
            Log.e("AppUpdate", String.format(format, args), error);
        }
    }
}
