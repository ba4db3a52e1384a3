/*
 * Finds PDF417 start and stop guard patterns in a binary image and returns their corners.
 * detectRows walks down the image and calls scanRowPatterns twice per pass, first with the start
 * pattern and then with the stop pattern, merging both results into an eight-slot vertex array.
 * scanRowPatterns finds the first row where findEdgeRun matches a pattern, then extends the match
 * up and down to get four corners. findEdgeRun counts alternating pixel runs along one row and
 * accepts them when computeVariance scores them as close enough to the pattern. One counters array
 * is shared by all findEdgeRun calls of a single scan.
 */
package zxing.pdf417.detector;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import points.PatternPoint;

public final class Pdf417Detector {

  /**
   * scanRowPatterns returns top-left, top-right, bottom-left and bottom-right. These tables store
   * them in vertex slots: the start pattern fills 0, 4, 1 and 5, and the stop pattern fills 6, 2,
   * 7 and 3.
   */
  public static final int[] INDEXES_START_PATTERN = {0, 4, 1, 5};
  public static final int[] INDEXES_STOP_PATTERN = {6, 2, 7, 3};
  /**
   * Relative run widths for bars and spaces; the start pattern adds up to 17 modules and the stop
   * pattern to 18.
   */
  public static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
  public static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  public static List<ResultPoint[]> detectRows(boolean multiple, BitMatrix image) {
    List foundRows = new ArrayList<>();
    int row = 0;
    int column = 0;
    boolean foundBarcodeInRow = false;
    while (row < image.getHeight()) {
      PatternPoint[] vertices = new PatternPoint[8];
      PatternPoint[] startVertices = scanRowPatterns(image, image.getHeight(), image.getWidth(), row, column, START_PATTERN);
      for (int i = 0; i < INDEXES_START_PATTERN.length; i++) {
        vertices[INDEXES_START_PATTERN[i]] = startVertices[i];
      }
      int stopRow;
      // The stop search begins at the start pattern's top-right corner, so it only looks to the
      // right of a start pattern that was found.
      if (vertices[4] != null) {
        column = (int) vertices[4].x;
        stopRow = (int) vertices[4].y;
      } else {
        stopRow = row;
      }
      PatternPoint[] stopVertices = scanRowPatterns(image, image.getHeight(), image.getWidth(), stopRow, column, STOP_PATTERN);
      for (int i = 0; i < INDEXES_STOP_PATTERN.length; i++) {
        vertices[INDEXES_STOP_PATTERN[i]] = stopVertices[i];
      }
      // Nothing was found in this pass, neither start top-left nor stop bottom-right. If the
      // previous pass found nothing either, the search ends; otherwise it resumes 5 rows below the
      // lowest bottom corner recorded so far.
      if (vertices[0] == null && vertices[3] == null) {
        if (!foundBarcodeInRow) {
          break;
        }
        // Continue scanning below the lowest row found so far
        foundBarcodeInRow = false;
        for (PatternPoint[] r : (List<PatternPoint[]>) foundRows) {
          if (r[1] != null) {
            row = (int) Math.max(row, r[1].y);
          }
          if (r[3] != null) {
            row = Math.max(row, (int) r[3].y);
          }
        }
        row += 5;
        column = 0;
        continue;
      }
      foundRows.add(vertices);
      // In single mode the first barcode is returned at once.
      if (!multiple) {
        break;
      }
      // Stop corners come as a group, so a missing stop top-right means vertices[0] was set, and
      // with it the start corner in slot 4.
      if (vertices[2] != null) {
        column = (int) vertices[2].x;
        row = (int) vertices[2].y;
      } else {
        column = (int) vertices[4].x;
        row = (int) vertices[4].y;
      }
      foundBarcodeInRow = true;
    }
    return foundRows;
  }


  public static int[] findEdgeRun(BitMatrix matrix,
                                  int column, int row, int width, boolean white,
                                  int[] pattern, int[] counters) {
    // Counters are reset because the same array is reused from call to call.
    Arrays.fill(counters, 0, counters.length, 0);
    int pixelDrift = 0;
    // Step left over set pixels, at most three
    while (matrix.get(column, row) && column > 0 && pixelDrift++ < 3) {
      column--;
    }
    int patternLength = pattern.length;
    int counterPosition = 0;
    int patternStart = column;
    for (; column < width; column++) {
      boolean pixel = matrix.get(column, row);
      if (pixel != white) {
        counters[counterPosition]++;
      } else {
        // Once every counter holds a run, the window is tested. On a miss it slides by one bar and
        // space pair: patternStart moves by their two widths, and the remaining counts shift two
        // places left.
        if (counterPosition == patternLength - 1) {
          if (computeVariance(counters, pattern, 0.8f) < 0.42f) {
            return new int[]{patternStart, column};
          }
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
          counters[counterPosition - 1] = 0;
          counters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        white = !white;
      }
    }
    // A pattern that runs up to the right image edge is still tested after the loop.
    if (counterPosition == patternLength - 1 &&
            computeVariance(counters, pattern, 0.8f) < 0.42f) {
      return new int[]{patternStart, column - 1};
    }
    return null;
  }

  public static PatternPoint[] scanRowPatterns(BitMatrix image, int height, int width, int startRow, int startColumn, int[] pattern) {
    PatternPoint[] result = new PatternPoint[4];
    int[] counters = new int[pattern.length];
    boolean found = false;
    // Rows are probed 5 apart until one matches; the loop below then climbs to the topmost row
    // that still matches.
    while (startRow < height) {
      int[] edgeBox = findEdgeRun(image, startColumn, startRow, width, false, pattern, counters);
      if (edgeBox != null) {
        // Move up while the pattern is still found on the row above
        while (startRow > 0) {
          startRow--;
          int[] prevEdgeBox = findEdgeRun(image, startColumn, startRow, width, false, pattern, counters);
          if (prevEdgeBox == null) {
            startRow++;
            break;
          }
          edgeBox = prevEdgeBox;
        }
        result[0] = new PatternPoint(edgeBox[0], startRow);
        result[1] = new PatternPoint(edgeBox[1], startRow);
        found = true;
        break;
      }
      startRow += 5;
    }
    // scan forward
    int stopRow = startRow + 1;

    if (found) {
      int[] edgeBox = new int[]{(int) result[0].x, (int) result[1].x};
      int skipped = 0;
      // Rows count as matching only if both edges stay within 5 pixels of the last match. After 26
      // misses in a row the 27th ends the scan: with a last match at row 100 the loop stops at 127
      // and 127 - 27 gives back 100.
      for (; stopRow < height; stopRow++) {
        int[] currentEdgeBox = findEdgeRun(image, edgeBox[0], stopRow, width, false, pattern, counters);
        if (currentEdgeBox != null && Math.abs(edgeBox[0] - currentEdgeBox[0]) < 5 && Math.abs(edgeBox[1] - currentEdgeBox[1]) < 5) {
          edgeBox = currentEdgeBox;
          skipped = 0;
        } else {
          if (skipped > 25) {
            break;
          }
          skipped++;
        }
      }
      stopRow -= skipped + 1;
      result[2] = new PatternPoint(edgeBox[0], stopRow);
      result[3] = new PatternPoint(edgeBox[1], stopRow);
    }

    // When no match was found, stopRow is startRow + 1, so this also clears the result.
    if (stopRow - startRow < 10) {
      // pattern only detected on a few rows
      Arrays.fill(result, null);
    }
    return result;
  }

  /**
   * Returns the mean per-pixel deviation from the pattern after scaling it to the measured module
   * size. Counters of 16,2,2,2,2,2,2,6 against the start pattern total 34 over 17, a module size
   * of 2, and match exactly, giving 0. Any single run off by more than 0.8 × 2 = 1.6 pixels
   * returns infinity.
   */
  public static float computeVariance(int[] counters, int[] patternStart, float maxIndividualVariance) {
    int length = counters.length;
    int totalCounters = 0;
    int totalPattern = 0;
    for (int i = 0; i < length; i++) {
      totalCounters += counters[i];
      totalPattern += patternStart[i];
    }
    if (totalCounters < totalPattern) {
      // fewer pixels than pattern modules
      return Float.POSITIVE_INFINITY;
    }
    float averageModuleSize = (float) totalCounters / (float) totalPattern;
    float maxVariance = maxIndividualVariance * averageModuleSize;

    float totalVariance = 0.0f;
    for (int x = 0; x < length; x++) {
      int counter = counters[x];
      float scaledPattern = patternStart[x] * averageModuleSize;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / totalCounters;
  }
}
