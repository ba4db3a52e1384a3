package app.geometry;

import com.google.zxing.ResultPoint;

/**
 * A point in a bit matrix; the coordinates are also public fields.
 */
public final class Point extends ResultPoint {
  public final float x;
  public final float y;

  public Point(float x, float y) {
    super(x, y);
    this.x = x;
    this.y = y;
  }
}
