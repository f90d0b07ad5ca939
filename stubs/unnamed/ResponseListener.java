// Replaces a library internal: receives a text response.
package unnamed;

public interface ResponseListener {
    void onResponse(String response);
}
