package garteto;

/**
 * A segment in a chain; each segment links back to the one before it.
 */
public abstract class PipelineStage {
    
    /**
     * Root stage with no parent, offset 0 and length 0.
     */
    public static final PipelineStage EMPTY = new BitFieldSegment(null, 0, 0);
    
    public final PipelineStage parent;
    
    public PipelineStage(PipelineStage parent) {
        this.parent = parent;
    }

    /**
     * Returns a new stage whose parent is this one, and this stage is not changed.
     */
    public final PipelineStage withHorizontal(int offset, int parameterLength) {
        return new BitFieldSegment(this, offset, parameterLength);
    }

    public final PipelineStage withVertical(final int offset, final int parameterLength) {
        return new ByteSegment(this, offset, parameterLength);
    }
    
    public abstract void process(BitArray inBits, byte[] outBytes);
}
