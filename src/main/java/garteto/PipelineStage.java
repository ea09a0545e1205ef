package garteto;

/**
 * A segment in a chain; each segment links back to the one before it.
 */
public abstract class PipelineStage {
    
    /**
     * Root stage with no parent, appending no bits (value 0, bit count 0).
     */
    public static final PipelineStage EMPTY = new BitFieldSegment(null, 0, 0);
    
    public final PipelineStage parent;
    
    public PipelineStage(PipelineStage parent) {
        this.parent = parent;
    }

    /**
     * Returns a new stage whose parent is this one, and this stage is not changed: it appends
     * the low bitCount bits of value.
     */
    public final PipelineStage add(int value, int bitCount) {
        return new BitFieldSegment(this, value, bitCount);
    }

    /**
     * Returns a new stage whose parent is this one: it copies length bytes of the text from offset
     * on.
     */
    public final PipelineStage addBytes(final int offset, final int length) {
        return new ByteSegment(this, offset, length);
    }
    
    public abstract void process(BitArray bits, byte[] text);
}
