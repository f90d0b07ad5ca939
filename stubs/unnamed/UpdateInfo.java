// Stand-in for Play in-app update: the store's answer about this app (availability 1 none, 2 available).
package unnamed;

public final class UpdateInfo {
    private final int availability;
    private final int status;

    public UpdateInfo(int availability, int status) {
        this.availability = availability;
        this.status = status;
    }

    public int updateAvailability() {
        return availability;
    }

    /**
     * The type argument is ignored in this stub, unlike Play, which allows each update type
     * separately.
     */
    public boolean isUpdateTypeAllowed(int type) {
        return availability == 2;
    }

    public int installStatus() {
        return status;
    }
}
