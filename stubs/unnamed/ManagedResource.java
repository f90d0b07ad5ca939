/* Stand-in for the AdMob banner's lifecycle (the screens pause, resume and destroy it). */
package unnamed;

public interface ManagedResource {
    void pause();

    void resume();

    void destroy();
}
