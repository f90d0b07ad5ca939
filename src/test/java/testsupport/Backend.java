/*
 * Starts the API server once per JVM and points ApiClient at it; the URL is kept in a system
 * property, so later calls reuse the server that is already running.
 */
package testsupport;

import apiserver.ApiServer;
import unnamed.ApiClient;

/** Starts the API server from stubs/ once per JVM on a free port and points ApiClient at it. */
public final class Backend {
    private Backend() {}

    public static synchronized String start() {
        String url = System.getProperty("testsupport.backend");
        if (url == null) {
            try {
                url = "http://127.0.0.1:" + ApiServer.start(0).getAddress().getPort() + "/";
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("testsupport.backend", url);
        }
        // This runs on every call, so a test that pointed ApiClient elsewhere gets the server URL
        // back.
        ApiClient.baseUrl = url;
        return url;
    }
}
