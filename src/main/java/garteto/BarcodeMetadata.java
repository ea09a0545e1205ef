package garteto;

public final class Bounds {

    public final int end;
    public final int left;
    public final int size;
    public final int start;
    public final int top;

    /**
     * end is derived as start + size, e.g. start 4 and size 10 give end 14.
     */
    public Bounds(int left, int start, int size, int top) {
        this.left = left;
        this.top = top;
        this.start = start;
        this.size = size;
        this.end = start + size;
    }
}
