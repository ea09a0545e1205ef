/*
 * ZXing ResultPoint that also carries a float size alongside its x and y coordinates.
 */
package garteto;

import com.google.zxing.ResultPoint;

public final class SizedResultPoint extends ResultPoint {

  public final float size;

  public SizedResultPoint(float x, float y, float size) {
    super(x, y);
    this.size = size;
  }

}
