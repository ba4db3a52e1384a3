/*
 * Fixes one DataMatrix symbol's parameters, reports ten data regions, and gives blocks 1 to 8 156
 * codewords and later blocks 155.
 */
package datamatrix;

/**
 * Symbol info for DataMatrix.
 */
public final class SymbolInfo22 extends SearchResultsFragment {

  public SymbolInfo22() {
    super(false, 1558, 620,  22, 22,  36, -1, 62);
  }

  @Override
  public int getDataRegionCount() {
   return 10;
  }

  @Override
  public int getBlockCodewords(int blockNumber) {
    return blockNumber <= 8 ? 156: 155;
   }

}
