package rows;

/**
 * One row of modules, one byte each.
 */
public final class ByteRow {
  public final byte[] bytes;

  public ByteRow(int width) {
    this.bytes = new byte[width];
  }
}
