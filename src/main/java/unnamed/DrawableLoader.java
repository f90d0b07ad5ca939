/*
 * Resolves a drawable with the context's theme, so theme attributes inside it are applied; an
 * unknown id throws Resources.NotFoundException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads a drawable resource with the context's theme. */
public class DrawableLoader {

    public static Drawable load(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
