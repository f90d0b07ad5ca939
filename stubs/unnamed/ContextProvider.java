// Replaces a library internal: provides the application Context.
package unnamed;

import android.content.Context;

public final class ContextProvider implements ValueProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
