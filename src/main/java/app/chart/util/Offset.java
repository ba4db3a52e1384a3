package app.chart.util;

/** A horizontal and vertical offset in pixels. */
public final class Offset {
    public float x;
    public float y;
}
