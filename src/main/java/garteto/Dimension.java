package garteto;

/**
 * Immutable width and height pair, ordered by pixel area, with helpers that scale it while keeping
 * its aspect ratio.
 */
public class Dimension implements Comparable {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(Object other) {
        Dimension otherDimension = (Dimension) other;

        int thisPixels = this.height * this.width;
        int otherPixels = otherDimension.height * otherDimension.width;

        // Orders by area alone, so 2x8 and 4x4 compare as 0 even though equals tells them apart.
        return otherPixels < thisPixels ? 1 : otherPixels > thisPixels ? -1 : 0;
    }

    public Dimension transpose() {
        return new Dimension(height, width);
    }

    public Dimension scaleToFitInside(Dimension containerSize) {
        int thisWidth = this.width;
        int containerHeight = containerSize.height;
        int containerWidth = containerSize.width;
        int thisHeight = this.height;

        // Compares aspect ratios by cross-multiplying; if this is as wide or wider than the
        // container relative to height, width is pinned, so 400x200 in 100x100 gives 100x50.
        if (thisWidth * containerHeight >= containerWidth * thisHeight) {
            // Integer division truncates, so the derived side may come out one pixel short of the
            // exact ratio.
            return new Dimension(containerWidth, thisHeight * containerWidth / thisWidth);
        }

        // Taller shapes pin the height instead: 200x400 in 100x100 gives 50x100.
        return new Dimension(thisWidth * containerHeight / thisHeight, containerHeight);
    }

    public Dimension scaleToFillOutside(Dimension containerSize) {
        int thisWidth = this.width;
        int containerHeight = containerSize.height;
        int containerWidth = containerSize.width;
        int thisHeight = this.height;

        // Opposite test to scaleToFitInside, so the result covers the container: 400x200 filling
        // 100x100 pins height and gives 200x100.
        if (thisWidth * containerHeight <= containerWidth * thisHeight) {
            return new Dimension(containerWidth, thisHeight * containerWidth / thisWidth);
        }

        return new Dimension(thisWidth * containerHeight / thisHeight, containerHeight);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Exact class match, so a subclass instance never equals a plain Dimension.
        if (other != null && Dimension.class == other.getClass()) {
            Dimension otherDimension = (Dimension) other;
            return this.width == otherDimension.width && this.height == otherDimension.height;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = this.width;
        // For 3x4 the hash is 31*3+4 = 97.
        result = 31 * result + this.height;
        return result;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
