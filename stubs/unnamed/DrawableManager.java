// Replaces a library internal: loads drawables for a context, with its theme.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();

    public static DrawableManager getInstance() {
        return INSTANCE;
    }

    public Drawable loadDrawable(Context context, ContextAwareResources resources, int id) {
        return resources.getDrawable(id, context.getTheme());
    }
}
