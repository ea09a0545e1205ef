package garteto;

public abstract class AbstractIdentifierDecoder extends CodeFormatter {

  public AbstractIdentifierDecoder(BitArray information) {
    super(information);
  }

  @Override
  public String decodeInformation() throws CodecException {
    if (information.g != 60) {
      throw CodecException.INSTANCE;
    }

    StringBuilder buf = new StringBuilder();

    encodeCompressedGtin(buf, 5);
    encodeCompressedGtinWithoutAI(buf, 45, 15);

    return buf.toString();
  }
}
