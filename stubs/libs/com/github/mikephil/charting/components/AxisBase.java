// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its value range (from the data unless a minimum is set), the label values inside it,
 * what is drawn for it (labels, axis line, grid lines) and its limit lines.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private boolean customMinimum;
    private float axisMinimum;
    private float axisMaximum;
    private float[] entries = new float[0];

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** With force, exactly count labels evenly spread from minimum to maximum; else about count at round steps. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Fixes the minimum; the maximum still follows the data. */
    public void setAxisMinimum(float minimum) {
        customMinimum = true;
        axisMinimum = minimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Label values, as computed by the last {@link #calculate}. */
    public float[] getEntries() {
        return entries;
    }

    /** Extra room below and above the data, as a part of the data range (0 for none). */
    protected float spacePercent() {
        return 0f;
    }

    /** Sets the range from the data's minimum and maximum and computes the label values. */
    public void calculate(float dataMin, float dataMax) {
        float space = Math.abs(dataMax - dataMin) * spacePercent();
        float min = customMinimum ? axisMinimum : dataMin - space;
        float max = dataMax + space;
        if (max - min <= 0f) {
            max = Math.max(max, min) + 1f;
            min -= 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
        entries = computeEntries(min, max);
    }

    private float[] computeEntries(float min, float max) {
        float range = max - min;
        if (forceLabels) {
            float[] values = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        double raw = range / (labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double interval = (normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1) * magnitude;
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-6; v += interval) {
            values.add((float) v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
