// Stand-in for Play in-app update: receives the install states of a running update.
package unnamed;

public interface InstallStateListener {
    void onStateUpdate(InstallState state);
}
