/*
 * Contract for chart markers, which update their content from a highlighted entry and draw
 * themselves at a canvas position.
 */
package app.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.data.Entry;

public interface Marker {
    void draw(Canvas canvas, float x, float y);

    void refreshContent(Entry entry, Highlight highlight);
}
