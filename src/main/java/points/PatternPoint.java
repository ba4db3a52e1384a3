package points;

import com.google.zxing.ResultPoint;

/**
 * A corner of a guard pattern found in a bit matrix; the coordinates are also public fields.
 */
public final class PatternPoint extends ResultPoint {
  public final float x;
  public final float y;

  public PatternPoint(float x, float y) {
    super(x, y);
    this.x = x;
    this.y = y;
  }
}
