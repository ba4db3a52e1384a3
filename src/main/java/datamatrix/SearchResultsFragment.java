package datamatrix;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * Size facts of one Data Matrix symbol, and the look-up of the smallest symbol that holds a number
 * of data code words (in the library's table of symbols).
 */
public class SearchResultsFragment {
  public final boolean rectangular;
  public final int dataCapacity;
  public final int errorCodewords;
  public final int matrixWidth;
  public final int matrixHeight;
  public final int dataRegions;
  public final int rsBlockData;
  public final int rsBlockError;

  public SearchResultsFragment(boolean rectangular, int dataCapacity, int errorCodewords,
      int matrixWidth, int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
    this.rectangular = rectangular;
    this.dataCapacity = dataCapacity;
    this.errorCodewords = errorCodewords;
    this.matrixWidth = matrixWidth;
    this.matrixHeight = matrixHeight;
    this.dataRegions = dataRegions;
    this.rsBlockData = rsBlockData;
    this.rsBlockError = rsBlockError;
  }

  /** Number of interleaved Reed-Solomon blocks. */
  public int getDataRegionCount() {
    return dataCapacity / rsBlockData;
  }

  /** Data code words in the given block (numbered from 1). */
  public int getBlockCodewords(int blockNumber) {
    return rsBlockData;
  }

  /**
   * The smallest symbol of the given shape and size bounds (null for no bound) that holds
   * {@code dataCodewords}; null, or IllegalArgumentException when {@code fail}, if none does.
   */
  public static SearchResultsFragment lookup(int dataCodewords, SymbolShapeHint shape,
      Dimension minSize, Dimension maxSize, boolean fail) {
    SymbolInfo info = SymbolInfo.lookup(dataCodewords, shape, minSize, maxSize, fail);
    if (info == null) {
      return null;
    }
    if (info.getSymbolWidth() == 144) {
      // the largest symbol has blocks of two lengths
      return new SymbolInfo22();
    }
    int regions = info.getSymbolDataWidth() / info.matrixWidth
        * (info.getSymbolDataHeight() / info.matrixHeight);
    return new SearchResultsFragment(info.getSymbolWidth() != info.getSymbolHeight(),
        info.getDataCapacity(), info.getErrorCodewords(), info.matrixWidth, info.matrixHeight,
        regions, info.getDataLengthForInterleavedBlock(1), info.getErrorLengthForInterleavedBlock(1));
  }
}
