/*
 * Pipeline stage that appends its stored value, as bitCount bits, to the bit array and ignores the
 * text.
 */
package garteto;

public final class BitFieldSegment extends PipelineStage {

   public final short value;
   public final short bitCount;

   public BitFieldSegment(PipelineStage previous, int value, int bitCount) {
      super(previous);
      this.value = (short)value;
      this.bitCount = (short)bitCount;
   }

   @Override
   public void process(BitArray bits, byte[] text) {
      bits.appendBits(this.value, this.bitCount);
   }

   @Override
   public String toString() {
      // Setting bit bitCount above the masked value keeps leading zeros, and substring then drops
      // that bit: value 5 with bitCount 4 gives 10101, shown as <0101>.
      String binary = Integer.toBinaryString(value & (1 << bitCount) - 1 | 1 << bitCount | 1 << bitCount);
      return '<' + binary.substring(1) + '>';
   }
}
