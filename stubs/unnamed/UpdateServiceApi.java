// Stand-in for Play in-app update: the store service's interface (see UpdateService).
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface UpdateServiceApi extends IInterface {
    void requestUpdateInfo(String packageName, Object installedVersion, UpdateInfoCallback callback) throws RemoteException;
}
