/*
 * A chart component holding a description text, right-aligned by default, with an 8 dp text size
 * instead of the base 10 dp.
 */
package app.chart;

import android.graphics.Paint;

import app.chart.util.ChartUtils;

public class Description extends ComponentBase {
    public Paint.Align textAlign;
    public String text = "Description Label";

    public Description() {
        this.textAlign = Paint.Align.RIGHT;
        this.textSize = ChartUtils.dpToPx(8.0f);
    }
}
