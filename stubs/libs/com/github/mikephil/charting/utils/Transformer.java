// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Maps values to pixels inside the chart's content rectangle, using the x axis and one y axis
 * (their minimum and maximum as last computed by the chart).
 */
public class Transformer {
    private final AxisBase xAxis;
    private final AxisBase yAxis;
    private final RectF content;

    public Transformer(AxisBase xAxis, AxisBase yAxis, RectF content) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.content = content;
    }

    public float pixelX(float x) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return content.left + (x - xAxis.getAxisMinimum()) / range * content.width();
    }

    public float pixelY(float y) {
        float range = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        return content.bottom - (y - yAxis.getAxisMinimum()) / range * content.height();
    }

    public MPPointF getPixelForValues(float x, float y) {
        return new MPPointF(pixelX(x), pixelY(y));
    }
}
