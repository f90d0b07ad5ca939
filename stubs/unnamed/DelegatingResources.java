// Replaces a library internal: Resources that answer from the Resources they wrap.
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DelegatingResources extends Resources {
    private final Resources base;

    public DelegatingResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }

    public Drawable getBaseDrawable(int id) {
        return base.getDrawable(id);
    }
}
