// Stand-in for Play in-app update: one install state report; installStatus() is its InstallStatus.
package unnamed;

public final class InstallState {
    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    public int installStatus() {
        return status;
    }
}
