package garteto;

/**
 * A stage that copies a run of the text's bytes, eight bits each, from offset on.
 */
public final class ByteSegment extends PipelineStage {

   public final int offset;
   public final int length;

   public ByteSegment(PipelineStage previous, int offset, int length) {
      super(previous);
      this.offset = offset;
      this.length = length;
   }

   @Override
   public void process(BitArray bits, byte[] text) {
      // Needs offset + length <= text.length, else ArrayIndexOutOfBoundsException.
      for (int i = offset; i < offset + length; i++) {
         // & 0xFF keeps high bytes positive: (byte) 0xE9 writes 233.
         bits.appendBits(text[i] & 0xFF, 8);
      }
   }
}
