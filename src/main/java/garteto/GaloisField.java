package garteto;

/**
 * <p>Arithmetic over a Galois field defined by a primitive polynomial.</p>
 *
 * <p>Elements of the field are represented as an {@code int}.</p>
 */
public final class GaloisField {
  
  /** The field with size 4096 and primitive 0x1069. */
  public static final GaloisField field4096 = new GaloisField(0x1069, 4096, 1);
  /** The field with size 1024 and primitive 0x409. */
  public static final GaloisField field1024 = new GaloisField(0x409, 1024, 1);
  /** The field with size 64 and primitive 0x43. */
  public static final GaloisField field64 = new GaloisField(0x43, 64, 1);
  /** The field with size  16 and primitive 0x13. */
  public static final GaloisField field16 = new GaloisField(0x13, 16, 1);
  /** The field with size 256 and primitive 0x11D but generator base 0 as opposed to 1. */
  public static final GaloisField field256Base0 = new GaloisField(0x11D, 256, 0);
  /** The field with size 256 and primitive 0x12D, with generator base 1. */
  public static final GaloisField field256 = new GaloisField(0x12D, 256, 1);
  /** Alias of {@link #field256}. */
  public static final GaloisField defaultField = field256;
  /** Alias of {@link #field64}. */
  public static final GaloisField defaultSmallField = field64;

  /** The size of the field. */
  public final int size;
  /** The primitive polynomial used to generate the field. */
  public final int primitive;
  /** The int array of the "exp" table. */
  public final int[] expTable;
  /** The int array ot the "log" table. */
  public final int[] logTable;
  /** The zero polynomial. */
  public final GaloisPolynomial zero;
  /** The one polynomial. */
  public final GaloisPolynomial one;
  /** The generator base. */
  public final int generatorBase;

  /**
   * Creates a {@link GaloisField}.
   *
   * @param primitive the primitive used in the field
   * @param size the size of the field
   * @param generatorBase the base for the generator
   */
  public GaloisField(int primitive, int size, int generatorBase) {
    this.primitive = primitive;
    this.size = size;
    // Stored only; the exp and log tables do not depend on it.
    this.generatorBase = generatorBase;

    expTable = new int[size];
    logTable = new int[size];

    // Fills expTable by doubling. Once x reaches size it is reduced by XOR with the primitive, so
    // in GF(16) with 0x13 the powers run 1, 2, 4, 8, then 16 ^ 0x13 = 3.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      if (x >= size) {
        x ^= primitive;
        // Keeps x within 0..size-1.
        x &= size - 1;
      }
    }

    // Stops at size - 2 because expTable[size - 1] wraps back to 1. Including it would overwrite
    // log(1) = 0 with size - 1.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }

    // logTable[0] == 0 but this should never be used
    zero = new GaloisPolynomial(this, new int[]{0});
    // zero and one are shared instances that every field operation can return.
    one = new GaloisPolynomial(this, new int[]{1});
  }
  
  /**
   * Gets the polynomial that is used to represent {@code coefficient * x^degree}.
   *
   * @param degree the degree of the term
   * @param coefficient the coefficient in front of the term
   * @return the polynomial that represents the term
   */
  public GaloisPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    // The coefficient goes at index 0 and the rest are zero, so degree 2 with coefficient 5 gives
    // {5, 0, 0}.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPolynomial(this, coefficients);
  }

  /**
   * Performs "exp" on the {@link GaloisField}.
   *
   * @param a the exponent
   * @return 2 raised to the power <code>a</code> in this field
   */
  public int exp(int a) {
    // a must be in 0..size-1; it is not reduced mod size - 1.
    return expTable[a];
  }

  /**
   * Performs "log" on the {@link GaloisField}.
   *
   * @param a a non-zero element of the field
   * @return the base-2 logarithm of <code>a</code> in this field
   */
  public int log(int a) {
    // Zero has no logarithm.
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * Returns the multiplicative inverse of the element
   * represented by the specified int value, in this GaloisField.
   * @param a a non-zero element of the GaloisField.
   * @return the multiplicative inverse of the element a in this field, as
   * an int.
   */
  public int inverse(int a) {
    // Zero has no inverse.
    if (a == 0) {
      throw new ArithmeticException();
    }
    // exp(size - 1 - log a). In GF(16), inverse(2) = exp(14) = 9, and 2 * 9 = 18 ^ 0x13 = 1. For a
    // = 1 this reads expTable[size - 1].
    return expTable[size - logTable[a] - 1];
  }

  /**
   * Adds or subtracts {@code a} and {@code b}.
   *
   * @param a an element in the field
   * @param b an element in the field
   * @return an int representing the sum {@code a} and {@code b}
   */
  public static int addOrSubtract(int a, int b) {
    // In characteristic 2 addition and subtraction are both XOR, for example 5 ^ 3 = 6.
    return a ^ b;
  }

  /**
   * Multiplies {@code a} and {@code b} in the field.
   *
   * @param a the first element to be multiplied
   * @param b the second element to be multiplied
   * @return the product {@code a} and {@code b} in the field
   */
  public int multiply(int a, int b) {
    // Zero has no log, so it is handled before the table lookup.
    if (a == 0 || b == 0) {
      return 0;
    }
    // Adds logs mod size - 1. In GF(16), 8 * 4 gives logs 3 + 2 = 5, and exp(5) = 6.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public String toString() {
    // For example, GF(0x13,16).
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }
}
