/*
 * Material font callback that forwards an asynchronously loaded typeface to an applier, or the
 * fallback typeface when loading fails, unless cancelled first.
 */
package garteto;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceResultHandler extends TextAppearanceFontCallback {
    public final TypefaceApplier callback;
    /**
     * Never set in this code; once set to true, both callbacks below do nothing.
     */
    public boolean cancelled;
    public final Typeface typeface;

    public interface TypefaceApplier {
        void applyTypeface(Typeface typeface);
    }

    public TypefaceResultHandler(TypefaceApplier callback, Typeface appliedTypeface) {
        this.typeface = appliedTypeface;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface asynchronousLoadedTypeface, boolean fontResolvedSynchronously) {
        if (!this.cancelled) {
            // Applied the same way whether the font resolved synchronously or not.
            this.callback.applyTypeface(asynchronousLoadedTypeface);
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            // On failure the fallback typeface given to the constructor is applied instead.
            this.callback.applyTypeface(this.typeface);
        }
    }
}
