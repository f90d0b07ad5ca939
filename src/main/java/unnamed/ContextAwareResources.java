/*
 * Resources wrapper that sends getDrawable through DrawableManager while its context is still
 * reachable and uses the base lookup once that context has been collected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class ContextAwareResources extends DelegatingResources {
    /**
     * Held weakly, so this wrapper does not keep the context alive.
     */
    public final WeakReference<Context> contextRef;

    public ContextAwareResources(Context context, Resources res) {
        super(res);
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Mutable static shared by every instance.
     */
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Always returns false; the result of isEnabled is not used.
     */
    public static boolean isDisabledByDefault() {
        isEnabled();
        return false;
    }

    @Override
    public Drawable getDrawable(int id) {
        Context context = contextRef.get();
        if (context != null) {
            return DrawableManager.getInstance().loadDrawable(context, this, id);
        }
        return getBaseDrawable(id);
    }
}
