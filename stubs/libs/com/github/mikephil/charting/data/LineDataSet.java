// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One line: its entries (kept as the given list, in ascending x) and how it is drawn. The
 * one-letter fields are the switches as the app's code sets them directly: J circles at the points,
 * j value texts, e entry icons, B filled area under the line, y the drawable of that area, v the
 * horizontal highlight line.
 */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    public boolean J = true;
    public boolean j = true;
    /** Entries here carry no icons, so this switch changes nothing drawn. */
    public boolean e = true;
    public boolean B = false;
    public Drawable y;
    public boolean v = true;
    private float lineWidth = Utils.convertDpToPixel(1f);
    private float highlightLineWidth = Utils.convertDpToPixel(0.5f);
    private int highLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The colours are colour resource ids, resolved through the context. */
    public void setColors(int[] colorResourceIds, Context context) {
        colors.clear();
        for (int id : colorResourceIds) {
            colors.add(ContextCompat.getColor(context, id));
        }
    }

    /** The colour at index (the list repeats), the first one being the line's colour. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Same as {@link #getColor(int)}, under the name the app's code calls. */
    public int D(int index) {
        return getColor(index);
    }

    public void setDrawCircles(boolean enabled) {
        J = enabled;
    }

    public void setDrawValues(boolean enabled) {
        j = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        e = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        B = enabled;
    }

    public Drawable getFillDrawable() {
        return y;
    }

    public void setFillDrawable(Drawable drawable) {
        y = drawable;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        v = enabled;
    }

    /** In pixels. */
    public float getLineWidth() {
        return lineWidth;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = Utils.convertDpToPixel(width);
    }

    /** Same as {@link #setLineWidth(float)}, under the name the app's code calls. */
    public void h0(float width) {
        setLineWidth(width);
    }

    /** In pixels. */
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /** In dp. */
    public void setHighlightLineWidth(float width) {
        highlightLineWidth = Utils.convertDpToPixel(width);
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
