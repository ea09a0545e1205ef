package garteto;

import com.google.android.material.shape.CornerSize;

/**
 * Turns one corner size into another.
 */
public interface CornerSizeTransformer extends ShapeAppearanceModel.CornerSizeOperator {
    /**
     * The result replaces the given size; returning the argument keeps it unchanged.
     */
    CornerSize transform(CornerSize cornerSize);
}
