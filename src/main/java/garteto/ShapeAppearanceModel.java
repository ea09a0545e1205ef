/*
 * Describes a shape through one corner treatment and one corner size per corner, plus one edge
 * treatment per side. Models are made through the nested Builder: directly, from an existing model
 * via toBuilder, or from a style through fromAttributes and fromResource. Those two read corner
 * families and sizes from styled attributes with fallbacks. The with methods copy the model into a
 * Builder, change only the corner sizes and build a new model, so the receiver's fields are left
 * as they were. isRoundRect tells whether the shape is a plain rounded rectangle for given bounds.
 */
package garteto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;

public class ShapeAppearanceModel
{
    /**
     * Shared RelativeCornerSize with fraction 0.5, created once in the static block.
     */
    public static final CornerSize HALF_CORNER_SIZE;
    public CornerTreatment bottomLeftCorner;
    public CornerSize bottomLeftCornerSize;
    public CornerTreatment bottomRightCorner;
    public CornerSize bottomRightCornerSize;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;
    public EdgeTreatment rightEdge;
    public CornerTreatment topLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerTreatment topRightCorner;
    public CornerSize topRightCornerSize;
    public EdgeTreatment topEdge;
    
    static {
        HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);
    }
    
    /**
     * Defaults are four RoundedCornerTreatment corners, AbsoluteCornerSize 0 at every corner and
     * base EdgeTreatment edges, so isRoundRect is true for any bounds.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
        this.leftEdge = new EdgeTreatment();
    }
    
    /**
     * Takes the builder's references as they are, so model and builder share treatment and size
     * objects until a builder field is reassigned.
     */
    private ShapeAppearanceModel(final Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
        this.leftEdge = builder.leftEdge;
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Reads the base and overlay style ids from MaterialShape, 0 where unset. It recycles the
     * array before resolving them through fromResource.
     */
    public static Builder fromAttributes(Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes, final CornerSize defaultCornerSize) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
        final int shapeAppearanceResId = obtainStyledAttributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        final int shapeAppearanceOverlayResId = obtainStyledAttributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        obtainStyledAttributes.recycle();
        return fromResource(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }
    
    /**
     * Same as the five-argument form, with a zero AbsoluteCornerSize as the final fallback.
     */
    public static Builder fromAttributes(final Context context, final AttributeSet attrs, int defStyleAttr, final int defStyleRes) {
        return fromAttributes(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(0));
    }
    
    /**
     * Same as the four-argument form, with a zero AbsoluteCornerSize as the final fallback.
     */
    public static Builder fromResource(final Context context, final int id, final int overlayId) {
        return fromResource(context, id, overlayId, new AbsoluteCornerSize(0));
    }
    
    /**
     * Resolves corner families and sizes from a style resource. Each value falls back in a
     * cascade: a per-corner attribute, then the shared attribute, then the defaultCornerSize
     * argument.
     */
    public static Builder fromResource(Context context, int id, final int overlayId, final CornerSize defaultCornerSize) {
        // An overlay style is read through a context themed with the base style
        if (overlayId != 0) {
            context = new ContextThemeWrapper(context, id);
            id = overlayId;
        }
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(id, R.styleable.ShapeAppearance);
        final Builder builder;
        try {
            // cornerFamily defaults to 0, and each per-corner family defaults to it, so one
            // attribute can set all four corners.
            final int cornerFamily = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            final int cornerFamilyTopLeft = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            final int cornerFamilyTopRight = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            final int cornerFamilyBottomRight = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            final int cornerFamilyBottomLeft = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            final CornerSize cornerSize = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            final CornerSize topLeftSize = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            final CornerSize topRightSize = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            final CornerSize bottomRightSize = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            final CornerSize bottomLeftSize = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
            builder = new Builder();
            // The treatment's own size, when it reports one, is set first. The next assignment
            // then replaces it with the resolved style size, so the style value is the one kept at
            // every corner.
            final float topLeft = Builder.getCornerSize(builder.topLeftCorner = CornerTreatmentFactory.create(cornerFamilyTopLeft));
            if (topLeft != -1.0f) {
                builder.setTopLeftCornerSize(topLeft);
            }
            builder.topLeftCornerSize = topLeftSize;
            final float topRight = Builder.getCornerSize(builder.topRightCorner = CornerTreatmentFactory.create(cornerFamilyTopRight));
            if (topRight != -1.0f) {
                builder.setTopRightCornerSize(topRight);
            }
            builder.topRightCornerSize = topRightSize;
            final float bottomRight = Builder.getCornerSize(builder.bottomRightCorner = CornerTreatmentFactory.create(cornerFamilyBottomRight));
            if (bottomRight != -1.0f) {
                builder.setBottomRightCornerSize(bottomRight);
            }
            builder.bottomRightCornerSize = bottomRightSize;
            final float bottomLeft = Builder.getCornerSize(builder.bottomLeftCorner = CornerTreatmentFactory.create(cornerFamilyBottomLeft));
            if (bottomLeft != -1.0f) {
                builder.setBottomLeftCornerSize(bottomLeft);
            }
            builder.bottomLeftCornerSize = bottomLeftSize;
        }
        finally {
            // Recycling in finally releases the TypedArray even when reading throws. The exception
            // then propagates and no builder is returned.
            obtainStyledAttributes.recycle();
        }
        return builder;
    }
    
    /**
     * Absent values and values of any other type give defaultValue. A dimension becomes whole
     * pixels, e.g. 8dp at density 2 gives AbsoluteCornerSize(16). A fraction becomes a relative
     * size, e.g. 50% gives RelativeCornerSize(0.5).
     */
    public static CornerSize getCornerSize(final TypedArray typedArray, final int index, final CornerSize defaultValue) {
        final TypedValue peekValue = typedArray.peekValue(index);
        if (peekValue == null) {
            return defaultValue;
        }
        final int type = peekValue.type;
        if (type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        if (type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }
    
    public CornerTreatment getBottomLeftCorner() {
        return this.bottomLeftCorner;
    }
    
    public CornerTreatment getBottomRightCorner() {
        return this.bottomRightCorner;
    }
    
    public EdgeTreatment getTopEdge() {
        return this.topEdge;
    }
    
    public CornerTreatment getTopLeftCorner() {
        return this.topLeftCorner;
    }
    
    public CornerTreatment getTopRightCorner() {
        return this.topRightCorner;
    }
    
    /**
     * Every edge must be exactly EdgeTreatment, and subclasses fail the class check. All four
     * sizes must resolve to the same value for rectF. Every corner must be a
     * RoundedCornerTreatment or a subclass of it.
     */
    public boolean isRoundRect(final RectF rectF) {
        final int hasDefaultEdges = (this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class)) ? 1 : 0;
        final float cornerSize = this.topLeftCornerSize.getCornerSize(rectF);
        // Sizes are resolved against rectF and compared with exact float equality.
        final int cornersHaveSameSize = (this.topRightCornerSize.getCornerSize(rectF) == cornerSize && this.bottomLeftCornerSize.getCornerSize(rectF) == cornerSize && this.bottomRightCornerSize.getCornerSize(rectF) == cornerSize) ? 1 : 0;
        final boolean hasRoundedCorners = this.topRightCorner instanceof RoundedCornerTreatment && this.topLeftCorner instanceof RoundedCornerTreatment && this.bottomRightCorner instanceof RoundedCornerTreatment && this.bottomLeftCorner instanceof RoundedCornerTreatment;
        return hasDefaultEdges != 0 && cornersHaveSameSize != 0 && hasRoundedCorners;
    }
    
    /**
     * The builder starts with this model's twelve references.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }
    
    /**
     * Replaces all four sizes with AbsoluteCornerSize(n) in a new model; treatments and edges
     * carry over.
     */
    public ShapeAppearanceModel withCornerSize(final float n) {
        return this.toBuilder().setAllCornerSizes(n).build();
    }
    
    /**
     * The operator must also be a CornerSizeTransformer, or the cast throws ClassCastException.
     * Only the four sizes are transformed, and everything else carries over.
     */
    public ShapeAppearanceModel withTransformedCornerSizes(final CornerSizeOperator cornerSizeOperator) {
        final Builder builder = new Builder(this);
        final CornerSizeTransformer cornerSizeTransformer = (CornerSizeTransformer)cornerSizeOperator;
        builder.topLeftCornerSize = cornerSizeTransformer.transform(this.topLeftCornerSize);
        builder.topRightCornerSize = cornerSizeTransformer.transform(this.topRightCornerSize);
        builder.bottomLeftCornerSize = cornerSizeTransformer.transform(this.bottomLeftCornerSize);
        builder.bottomRightCornerSize = cornerSizeTransformer.transform(this.bottomRightCornerSize);
        return builder.build();
    }
    
    /**
     * Marker type with no methods; withTransformedCornerSizes casts it to CornerSizeTransformer to
     * do any work.
     */
    public interface CornerSizeOperator
    {
    }
    
    /**
     * Mutable set of the same twelve fields. build can be called repeatedly, and each call makes a
     * new model that shares the builder's current references.
     */
    public static final class Builder
    {
        public CornerTreatment bottomLeftCorner;
        public CornerSize bottomLeftCornerSize;
        public CornerTreatment bottomRightCorner;
        public CornerSize bottomRightCornerSize;
        public EdgeTreatment bottomEdge;
        public EdgeTreatment leftEdge;
        public EdgeTreatment rightEdge;
        public CornerTreatment topLeftCorner;
        public CornerSize topLeftCornerSize;
        public CornerTreatment topRightCorner;
        public CornerSize topRightCornerSize;
        public EdgeTreatment topEdge;
        
        /**
         * Same defaults as the no-argument model constructor.
         */
        public Builder() {
            this.topLeftCorner = new RoundedCornerTreatment();
            this.topRightCorner = new RoundedCornerTreatment();
            this.bottomRightCorner = new RoundedCornerTreatment();
            this.bottomLeftCorner = new RoundedCornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topEdge = new EdgeTreatment();
            this.rightEdge = new EdgeTreatment();
            this.bottomEdge = new EdgeTreatment();
            this.leftEdge = new EdgeTreatment();
        }
        
        /**
         * The defaults set first are all overwritten below, so the builder ends with exactly the
         * model's references.
         */
        public Builder(final ShapeAppearanceModel shapeAppearanceModel) {
            this.topLeftCorner = new RoundedCornerTreatment();
            this.topRightCorner = new RoundedCornerTreatment();
            this.bottomRightCorner = new RoundedCornerTreatment();
            this.bottomLeftCorner = new RoundedCornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topEdge = new EdgeTreatment();
            this.rightEdge = new EdgeTreatment();
            this.bottomEdge = new EdgeTreatment();
            this.leftEdge = new EdgeTreatment();
            this.topLeftCorner = shapeAppearanceModel.topLeftCorner;
            this.topRightCorner = shapeAppearanceModel.topRightCorner;
            this.bottomRightCorner = shapeAppearanceModel.bottomRightCorner;
            this.bottomLeftCorner = shapeAppearanceModel.bottomLeftCorner;
            this.topLeftCornerSize = shapeAppearanceModel.topLeftCornerSize;
            this.topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
            this.bottomRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
            this.bottomLeftCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            this.topEdge = shapeAppearanceModel.topEdge;
            this.rightEdge = shapeAppearanceModel.rightEdge;
            this.bottomEdge = shapeAppearanceModel.bottomEdge;
            this.leftEdge = shapeAppearanceModel.leftEdge;
        }
        
        /**
         * Reports the radius of a rounded treatment or the size of a cut one. Any other treatment
         * gives -1, which fromResource reads as no size to apply.
         */
        public static float getCornerSize(final CornerTreatment cornerTreatment) {
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment)cornerTreatment).radius;
            }
            if (cornerTreatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment)cornerTreatment).size;
            }
            return -1.0f;
        }
        
        /**
         * Sets the corners in the order top left, top right, bottom right, bottom left, each with
         * its own AbsoluteCornerSize(n); treatments are left as they are.
         */
        public Builder setAllCornerSizes(final float n) {
            return this.setTopLeftCornerSize(n).setTopRightCornerSize(n).setBottomRightCornerSize(n).setBottomLeftCornerSize(n);
        }
        
        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
        
        /**
         * Each size setter replaces only the size object and returns this for chaining; the
         * corner's treatment is untouched.
         */
        public Builder setBottomLeftCornerSize(final float n) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(n);
            return this;
        }
        
        public Builder setBottomRightCornerSize(final float n) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(n);
            return this;
        }
        
        public Builder setTopLeftCornerSize(final float n) {
            this.topLeftCornerSize = new AbsoluteCornerSize(n);
            return this;
        }
        
        public Builder setTopRightCornerSize(final float n) {
            this.topRightCornerSize = new AbsoluteCornerSize(n);
            return this;
        }
    }
}
