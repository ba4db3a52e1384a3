/*
 * Works on one BitMatrix: the constructor builds a WhiteRectangleDetector centred on the matrix,
 * and countTransitions walks a straight line between two points, counting colour changes.
 * Transition results can be ordered with TransitionCountComparator. The static helpers are
 * independent of the instance: they tally points in a map, round distances and resample a
 * four-cornered region into an upright grid.
 */
package app.barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

import app.geometry.Point;

/**
 * Helpers for checking points against a bit matrix, counting colour
 * transitions along a line and sampling a region of the matrix.
 */
public final class BitMatrixDetector {

    /**
     * Immutable result of one line walk, keeping the original float endpoints rather than the
     * truncated ones used while walking.
     */
    public static final class Transition {
        public final Point from, to;
        public final int transitions;

        public Transition(Point from, Point to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        @Override
        public String toString() {
            return from + "/" + to + "/" + transitions;
        }
    }

    /**
     * Sorts by ascending transition count; the subtraction cannot overflow because counts are
     * non-negative and bounded by the line length.
     */
    public static final class TransitionCountComparator
            implements Comparator<Transition>, Serializable {

        @Override
        public int compare(Transition a, Transition b) {
            return a.transitions - b.transitions;
        }
    }

    public final BitMatrix matrix;
    public final WhiteRectangleDetector alignmentFinder;

    public BitMatrixDetector(BitMatrix matrix) throws NotFoundException {
        this.matrix = matrix;
        // Search box of size 10 centred at half the width and height, e.g. a 100 by 80 matrix
        // starts at (50, 40); any NotFoundException from the detector escapes this constructor.
        this.alignmentFinder = new WhiteRectangleDetector(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
    }

    /**
     * A missing key starts at 1, otherwise the stored count grows by one.
     */
    public static void incrementCount(Map<Point, Integer> table, Point key) {
        Integer value = table.get(key);
        table.put(key, value == null ? 1 : 1 + value);
    }

    /**
     * Euclidean distance rounded to the nearest int, e.g. (0,0) to (3,4) gives 5.
     */
    public static int distance(Point a, Point b) {
        return MathUtils.round(MathUtils.distance(a.x, a.y, b.x, b.y));
    }

    public static BitMatrix sampleGrid(BitMatrix image,
                                 Point topLeft,
                                 Point bottomLeft,
                                 Point bottomRight,
                                 Point topRight,
                                 int dimensionX,
                                 int dimensionY) throws NotFoundException {

        GridSampler sampler = GridSampler.getInstance();

        // Target corners sit at pixel centres, so a 21-wide grid maps to 0.5 through 20.5 rather
        // than 0 through 21.
        float p1ToX = dimensionX - 0.5f;
        float p1ToY = dimensionY - 0.5f;

        // Source corners are passed in top-left, top-right, bottom-right, bottom-left order to
        // match the target corners, even though the method's parameters list bottom-left before
        // bottom-right.
        return sampler.sampleGrid(image,
                dimensionX,
                dimensionY,
                PerspectiveTransform.quadrilateralToQuadrilateral(
                        // Target corners at pixel centres:
                        0.5f,
                        0.5f,
                        p1ToX,
                        0.5f,
                        p1ToX,
                        p1ToY,
                        0.5f,
                        p1ToY,
                        // Source corners: top left, top right, bottom right, bottom left
                        topLeft.x,
                        topLeft.y,
                        topRight.x,
                        topRight.y,
                        bottomRight.x,
                        bottomRight.y,
                        bottomLeft.x,
                        bottomLeft.y));
    }


    /**
     * Accepts x in [0, width) and y in [0, height).
     */
    public boolean isInside(Point point) {
        return (0 <= point.x && point.x < matrix.getWidth())
                && 0 <= point.y && point.y < matrix.getHeight();
    }

    /**
     * Bresenham line walk over truncated coordinates; casts drop fractions toward zero, so (2.9,
     * 1.7) is read as (2, 1).
     */
    public Transition countTransitions(Point from, Point to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;

        // For steep lines x and y are swapped so the loop always steps along the longer axis, one
        // pixel per step.
        int steep = Math.abs(toY - fromY) > Math.abs(toX - fromX) ? 1 : 0;
        if (steep != 0) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at minus half of dx makes the minor axis step near the midpoint of
        // each run.
        int error = -dx / 2;
        int ystep = fromY < toY
                ? 1
                : -1;
        int xstep = fromX < toX
                ? 1
                : -1;

        int transitions = 0;

        // The start colour is read first so the first pixel is not counted as a change; the swap
        // is undone here because matrix.get takes x then y.
        boolean inBlack = matrix.get(steep != 0
                ? fromY
                : fromX, steep != 0
                ? fromX
                : fromY);

        // The loop stops before x reaches toX, so the end pixel is never sampled: (0,0) to (3,0)
        // reads x = 0, 1 and 2.
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = matrix.get(steep != 0
                    ? y
                    : x, steep != 0
                    ? x
                    : y);

            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }

            error += dy;
            if (error > 0) {
                // Stops early if the minor axis has already reached its target.
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return new Transition(from, to, transitions);
    }
}
