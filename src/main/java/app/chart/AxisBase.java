/*
 * Base state for a chart axis: range, label entries, formatting and line styling. calculate
 * derives the axis range from a data range plus padding. Label text for each entry comes from a
 * formatter created lazily from decimals, and setLabelCount keeps the label count within bounds.
 */
package app.chart;

import app.chart.formatter.DecimalLabelFormatter;
import app.chart.formatter.LabelFormatter;
import app.chart.util.ChartUtils;

import com.github.mikephil.charting.components.LimitLine;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public float axisMaximum;
    public float axisMinimum;
    public float axisRange;
    public float[] entries;
    public float granularity;
    public boolean customAxisMin = false;
    public boolean forceLabels = false;
    public boolean drawLabels = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public int gridColor = -7829368;
    public float gridLineWidth = 1.0f;
    public int axisLineColor = -7829368;
    public float axisLineWidth = 1.0f;
    public List<LimitLine> limitLines;
    public int labelCount = 6;
    public int decimals = 0;
    public int labelRotation = 0;
    public LabelFormatter valueFormatter;
    public boolean drawLimitLinesBehindData = true;
    public float spaceMin = 0.0f;
    public float spaceMax = 0.0f;

    /**
     * Replaces the base class's raw 5.0 offsets with 5 dp converted to pixels, and resets the text
     * size to 10 dp.
     */
    public AxisBase() {
        this.entries = new float[0];
        this.granularity = 1.0f;
        this.textSize = ChartUtils.dpToPx(10.0f);
        this.xOffset = ChartUtils.dpToPx(5.0f);
        this.yOffset = ChartUtils.dpToPx(5.0f);
        this.limitLines = new ArrayList();
    }

    /**
     * When customAxisMin is set, the stored minimum is kept and spaceMin is ignored, but spaceMax
     * is always added to the data maximum.
     */
    public void calculate(float dataMin, float dataMax) {
        float min;
        if (this.customAxisMin) {
            min = this.axisMinimum;
        } else {
            min = dataMin - this.spaceMin;
        }
        float max = dataMax + this.spaceMax;
        // A zero-width range is widened by one on each side. For example, dataMin = dataMax = 3
        // with no padding gives 2..4 and an axisRange of 2.
        if (Math.abs(max - min) == 0.0f) {
            max += 1.0f;
            min -= 1.0f;
        }
        this.axisMinimum = min;
        this.axisMaximum = max;
        this.axisRange = Math.abs(max - min);
    }

    /**
     * An out-of-range index yields an empty string rather than throwing.
     */
    public String getFormattedLabel(int index) {
        return (index < 0 || index >= this.entries.length) ? "" : getValueFormatter().format(this.entries[index]);
    }

    /**
     * Returns "" when there are no entries. On equal lengths, the earliest label is kept because
     * the comparison is strict.
     */
    public String getLongestLabel() {
        String str = "";
        for (int i = 0; i < this.entries.length; i++) {
            String formattedLabel = getFormattedLabel(i);
            if (formattedLabel != null && str.length() < formattedLabel.length()) {
                str = formattedLabel;
            }
        }
        return str;
    }

    /**
     * A DecimalLabelFormatter is rebuilt whenever its digits no longer match decimals, so changing
     * decimals takes effect on the next label. A formatter of any other type is kept as set.
     */
    public LabelFormatter getValueFormatter() {
        LabelFormatter formatter = this.valueFormatter;
        if (formatter == null || ((formatter instanceof DecimalLabelFormatter) && ((DecimalLabelFormatter) formatter).digits != this.decimals)) {
            this.valueFormatter = new DecimalLabelFormatter(this.decimals);
        }
        return this.valueFormatter;
    }

    /**
     * Clamps count to 2..25, so 30 becomes 25 and 1 becomes 2. forceLabels ends up equal to force.
     */
    public void setLabelCount(int count, boolean force) {
        int clamped;
        if (count > 25) {
            count = 25;
        }
        if (count < 2) {
            clamped = 2;
        } else {
            clamped = count;
        }
        this.labelCount = clamped;
        this.forceLabels = false;
        if (force) {
            this.forceLabels = true;
        }
    }
}
