/*
 * Wraps a ZXing LuminanceSource and reports each luminance value inverted, as 255 minus the
 * original, so dark and light swap. Width and height come from the wrapped source, and rotating
 * builds a new inverted wrapper around the rotated source.
 */
package garteto;

import com.google.zxing.LuminanceSource;

public final class InvertedLuminanceSource extends LuminanceSource {
  public final LuminanceSource inner;
  
  public InvertedLuminanceSource(LuminanceSource innerSource) {
    super(innerSource.getWidth(), innerSource.getHeight());
    inner = innerSource;
  }
  
  @Override
  public byte[] getMatrix() {
    byte[] inBytes = inner.getMatrix();
    byte[] outBytes = new byte[getWidth() * getHeight()];
    for (int i = 0; i < outBytes.length; i++) {
      // Masking with 255 reads the signed byte as 0..255 before inverting, so byte -1 (255)
      // becomes 0.
      outBytes[i] = (byte) (255 - (inBytes[i] & 255));
    }
    return outBytes;
  }
  
  @Override
  public byte[] getRow(int y, byte[] outBytes) {
    outBytes = inner.getRow(y, outBytes);
    for (int x = 0, width = getWidth(); x < width; x++) {
      outBytes[x] = (byte) (255 - (outBytes[x] & 255));
    }
    return outBytes;
  }
  
  @Override
  public boolean isRotateSupported() {
    return inner.isRotateSupported();
  }
  
  @Override
  public LuminanceSource invert() {
    // Inverting twice gives back the wrapped source itself.
    return inner;
  }
  
  @Override
  public LuminanceSource rotateCounterClockwise() {
    return new InvertedLuminanceSource(inner.rotateCounterClockwise());
  }
}
