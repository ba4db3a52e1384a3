// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A line chart view. It draws its data sets on the canvas (line, optional fill, circles and value
 * texts), grid lines, axis lines and labels, limit lines, the highlighted value with its lines and
 * marker, and a legend of labelled data sets. Touches go to a {@link ChartTouchListener}. The view
 * does not zoom or pan: the zoom switches are kept as set but change nothing.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final RectF content = new RectF();
    private final Transformer leftTransformer = new Transformer(xAxis, axisLeft, content);
    private final Transformer rightTransformer = new Transformer(xAxis, axisRight, content);
    private final ChartTouchListener touchListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter defaultFormatter = new ValueFormatter() {
    };
    private OnChartGestureListener gestureListener;
    private MarkerImage marker;
    private boolean drawMarkers = true;
    private boolean pinchZoom = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoom = true;
    private Entry highlightedEntry;
    private int highlightedSet = -1;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchListener = new ChartTouchListener(this);
    }

    public LineData getData() {
        return data;
    }

    /** Sets the data and clears the highlight; call invalidate() to redraw. */
    public void setData(LineData data) {
        this.data = data;
        highlightedEntry = null;
        highlightedSet = -1;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The description is only handed out for setup and onDraw never draws it, unlike
     * MPAndroidChart, which draws an enabled description's text on the chart.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public MarkerImage getMarker() {
        return marker;
    }

    public void setMarker(MarkerImage marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
        invalidate();
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setPinchZoom(boolean enabled) {
        // The flag is stored but never read, so this view never pinch-zooms, unlike
        // MPAndroidChart, where pinch zoom scales both axes together.
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // Stored and never read here, whereas in MPAndroidChart this switch turns scaling by touch
        // gestures on or off.
        scaleEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // Within this class the flag is only returned by isDoubleTapToZoomEnabled, and the view
        // has no zoom to apply, unlike MPAndroidChart, which zooms in on a double tap when this is
        // enabled.
        doubleTapToZoom = enabled;
    }

    /** Value-to-pixel mapping for one y axis, with ranges and content area as of the current size and data. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        prepare();
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    /**
     * Highlights the entry nearest to pixel x (a tap on the highlighted entry clears it), if the
     * data allows highlighting.
     */
    public void highlightAt(float pixelX, boolean toggle) {
        if (data == null || !data.isHighlightEnabled()) return;
        prepare();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry entry : sets.get(i).getEntries()) {
                float distance = Math.abs(leftTransformer.pixelX(entry.getX()) - pixelX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = entry;
                    bestSet = i;
                }
            }
        }
        if (toggle && best != null && best == highlightedEntry) {
            best = null;
            bestSet = -1;
        }
        highlightedEntry = best;
        highlightedSet = bestSet;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchListener.onTouch(this, event);
    }

    /** Computes axis ranges from the data and the content area from the view size and labels. */
    private void prepare() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    xMin = Math.min(xMin, entry.getX());
                    xMax = Math.max(xMax, entry.getX());
                    yMin = Math.min(yMin, entry.getY());
                    yMax = Math.max(yMax, entry.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);

        float min = Utils.convertDpToPixel(8f);
        float left = getPaddingLeft() + min + sideLabelsWidth(axisLeft);
        float right = getWidth() - getPaddingRight() - min - sideLabelsWidth(axisRight);
        float bottom = getHeight() - getPaddingBottom() - min;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(xAxis.getTextSize());
            bottom -= textPaint.getFontSpacing() + xAxis.getYOffset();
        }
        if (legend.isEnabled() && hasLabelledSets()) {
            textPaint.setTextSize(legend.getTextSize());
            bottom -= textPaint.getFontSpacing() + legend.getYOffset();
        }
        float top = getPaddingTop() + min;
        content.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    private float sideLabelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        textPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (int i = 0; i < axis.getEntries().length; i++) {
            widest = Math.max(widest, textPaint.measureText(axis.getValueFormatter().getFormattedValue(axis.getEntries()[i])));
        }
        return widest + axis.getXOffset();
    }

    private boolean hasLabelledSets() {
        if (data == null) return false;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        prepare();
        drawGrid(canvas, xAxis, true, leftTransformer);
        drawGrid(canvas, axisLeft, false, leftTransformer);
        drawGrid(canvas, axisRight, false, rightTransformer);
        drawLimitLines(canvas, xAxis, true, leftTransformer);
        drawLimitLines(canvas, axisLeft, false, leftTransformer);
        drawLimitLines(canvas, axisRight, false, rightTransformer);
        List<LineDataSet> sets = data.getDataSets();
        for (LineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        drawAxis(canvas, xAxis, 0);
        drawAxis(canvas, axisLeft, -1);
        drawAxis(canvas, axisRight, 1);
        drawHighlight(canvas, sets);
        drawLegend(canvas, sets);
    }

    private void drawGrid(Canvas canvas, AxisBase axis, boolean vertical, Transformer t) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        linePaint.setColor(Color.rgb(136, 136, 136));
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (float value : axis.getEntries()) {
            if (vertical) {
                float x = t.pixelX(value);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            } else {
                float y = t.pixelY(value);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis, boolean vertical, Transformer t) {
        if (!axis.isEnabled()) return;
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(line.getLineColor());
            linePaint.setStrokeWidth(line.getLineWidth());
            linePaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            if (vertical) {
                float x = t.pixelX(line.getLimit());
                path.moveTo(x, content.top);
                path.lineTo(x, content.bottom);
            } else {
                float y = t.pixelY(line.getLimit());
                path.moveTo(content.left, y);
                path.lineTo(content.right, y);
            }
            canvas.drawPath(path, linePaint);
        }
        linePaint.setPathEffect(null);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            // Every set is mapped with the left-axis transformer whatever axis it depends on,
            // while MPAndroidChart maps each set with the transformer of the axis it depends on.
            float x = leftTransformer.pixelX(entries.get(i).getX());
            float y = leftTransformer.pixelY(entries.get(i).getY());
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
        }
        // The line, its fill and its circles all take the set's first color, unlike
        // MPAndroidChart, which draws circles in the set's circle colors.
        int color = set.getColor(0);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(leftTransformer.pixelX(entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(leftTransformer.pixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(color);
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(line, linePaint);

        float radius = Utils.convertDpToPixel(4f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        textPaint.setTextSize(Utils.convertDpToPixel(9f));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : entries) {
            float x = leftTransformer.pixelX(entry.getX());
            float y = leftTransformer.pixelY(entry.getY());
            if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, radius, fillPaint);
            // Values are labelled with the chart's built-in formatter, ignoring any formatter set
            // on the data set, unlike MPAndroidChart, which formats each value with its set's
            // value formatter.
            if (set.isDrawValuesEnabled()) canvas.drawText(defaultFormatter.getFormattedValue(entry.getY()), x, y - radius - 2f, textPaint);
        }
    }

    /** side: 0 bottom (x axis), -1 left, 1 right. */
    private void drawAxis(Canvas canvas, AxisBase axis, int side) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setPathEffect(null);
            linePaint.setColor(Color.rgb(136, 136, 136));
            linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            if (side == 0) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
            else if (side < 0) canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
            else canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
        if (!axis.isDrawLabelsEnabled()) return;
        textPaint.setTextSize(axis.getTextSize());
        textPaint.setColor(axis.getTextColor());
        Transformer t = side > 0 ? rightTransformer : leftTransformer;
        for (float value : axis.getEntries()) {
            String text = axis.getValueFormatter().getFormattedValue(value);
            if (side == 0) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, t.pixelX(value), content.bottom + axis.getYOffset() - textPaint.ascent(), textPaint);
            } else {
                float y = t.pixelY(value) - (textPaint.ascent() + textPaint.descent()) / 2f;
                textPaint.setTextAlign(side < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = side < 0 ? content.left - axis.getXOffset() : content.right + axis.getXOffset();
                canvas.drawText(text, x, y, textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, List<LineDataSet> sets) {
        if (highlightedEntry == null || !data.isHighlightEnabled()) return;
        if (highlightedSet < 0 || highlightedSet >= sets.size()) return;
        LineDataSet set = sets.get(highlightedSet);
        if (!set.getEntries().contains(highlightedEntry)) return;
        float x = leftTransformer.pixelX(highlightedEntry.getX());
        float y = leftTransformer.pixelY(highlightedEntry.getY());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        linePaint.setColor(set.getHighLightColor());
        linePaint.setStrokeWidth(set.getHighlightLineWidth());
        // The vertical highlight line is always drawn, while MPAndroidChart draws it only when the
        // set's vertical highlight indicator is enabled.
        canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, y, content.right, y, linePaint);
        if (drawMarkers && marker != null) {
            marker.refreshContent(highlightedEntry, new Highlight(highlightedEntry.getX(), highlightedEntry.getY(), highlightedSet));
            marker.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas, List<LineDataSet> sets) {
        if (!legend.isEnabled()) return;
        textPaint.setTextSize(legend.getTextSize());
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float square = Utils.convertDpToPixel(8f);
        float x = content.left;
        float baseline = getHeight() - getPaddingBottom() - textPaint.descent();
        for (LineDataSet set : sets) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - square, x + square, baseline, fillPaint);
            x += square + legend.getXOffset();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + 2 * legend.getXOffset();
        }
    }
}
