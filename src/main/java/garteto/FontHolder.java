package garteto;

import android.graphics.Typeface;

/**
 * The Myanmar typeface, loaded once and shared by the text views that show Myanmar text.
 */
public class FontHolder {
    /**
     * Null until set; readers must set or check it before use.
     */
    public static Typeface typeface;
}
