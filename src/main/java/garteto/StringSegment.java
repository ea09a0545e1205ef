package garteto;

public final class StringSegment extends BaseSegment {
   public StringSegment(BitArray bits) {
      super(bits);
   }

   @Override
   public String buildString() throws CodecException, ChecksumException {
      // Each call decodes into a new builder, so nothing carries over between calls.
      return decoder.decode(new StringBuilder(), 5);
   }
}
