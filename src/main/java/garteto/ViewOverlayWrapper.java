/*
 * Adapts a view's ViewOverlay to the DrawableOverlay interface, so drawables can be added to and
 * removed from it.
 */
package garteto;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayWrapper implements DrawableOverlay
{
    public final ViewOverlay overlay;
    
    public ViewOverlayWrapper(final View view) {
        // The overlay is fetched once here and reused by add and remove.
        this.overlay = view.getOverlay();
    }
    
    @Override
    public void add(final Drawable drawable) {
        this.overlay.add(drawable);
    }
    
    @Override
    public void remove(final Drawable drawable) {
        this.overlay.remove(drawable);
    }
}
