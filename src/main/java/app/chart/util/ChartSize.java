package app.chart.util;

/** A width and height in pixels; 0 means "use the drawable's own size" (ImageMarker). */
public final class ChartSize {
    public float width;
    public float height;
}
