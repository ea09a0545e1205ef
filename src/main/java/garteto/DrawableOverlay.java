package garteto;

import android.graphics.drawable.Drawable;

/**
 * An overlay that drawables can be added to and removed from.
 */
public interface DrawableOverlay {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
