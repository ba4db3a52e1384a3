package app.chart;

import android.graphics.Canvas;

import app.chart.highlight.HighlightInfo;

import com.github.mikephil.charting.data.Entry;

/**
 * Draws at the given point and may update its content from the highlighted entry.
 */
public interface Marker {
    void draw(Canvas canvas, float x, float y);

    void refreshContent(Entry entry, HighlightInfo highlight);
}
