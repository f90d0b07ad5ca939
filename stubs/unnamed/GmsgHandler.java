// Replaces a library internal: a handler of one kind of ad message from a web view.
package unnamed;

import java.util.Map;

public interface GmsgHandler {
    void handle(Object model, Map parameters);
}
