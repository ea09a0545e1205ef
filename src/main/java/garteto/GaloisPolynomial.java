package garteto;

/**
 * A polynomial over a {@link GaloisField}; coefficients run from the highest degree term down.
 */
public final class GaloisPolynomial {
  public final GaloisField field;
  public final int[] coefficients;

  public GaloisPolynomial(GaloisField field, int[] coefficients) {
    this.field = field;
    // The array is kept as passed, not copied, so later changes to it show here.
    this.coefficients = coefficients;
  }
}
