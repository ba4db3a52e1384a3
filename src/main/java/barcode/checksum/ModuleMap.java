package barcode.checksum;

/**
 * Which code-word bit each module of the 33 x 30 MaxiCode grid carries: BIT_NUMBERS[row][column]
 * is the bit number (six per code word, most significant first), or negative for modules that
 * carry none. The table is the library's own, read from its bit-matrix parser.
 */
public final class ModuleMap {
  public static final int[][] BIT_NUMBERS =
      (int[][]) MessageDecoder.staticField("com.google.zxing.maxicode.decoder.BitMatrixParser", "BITNR");

  private ModuleMap() {
  }
}
