// Replaces a library internal: the remote ads service.
package unnamed;

public interface AdsService {
    Object loadRemote(AdRequestParcel request, int callingUid);
}
