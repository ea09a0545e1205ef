package garteto;

public final class WeightDecoder extends AbstractIdentifierDecoder {

  public WeightDecoder(BitArray information) {
    super(information);
  }

  @Override
  public int decodeValue(int value) {
    // Values of 10000 or more lose 10000, for example 10250 becomes 250. Smaller values pass
    // through unchanged.
    return value < 10000 ? value : value - 10000;
  }

  @Override
  public void appendWeight(StringBuilder buf, int weight) {
    // The prefix is chosen by the same threshold of 10000.
    buf.append(weight < 10000 ? "(3202)" : "(3203)");
  }

}
