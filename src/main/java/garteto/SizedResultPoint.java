package garteto;

public final class SizedResultPoint extends Result2 {

  public final float size;

  public SizedResultPoint(float x, float y, float size) {
    super(x, y);
    this.size = size;
  }

}
