/*
 * Draws a drawable resource as a chart marker at a given point. Each draw copies contentOffset
 * into drawOffset and shifts it so the image does not start left of or above the canvas origin.
 * The drawable is sized from chartSize, falling back to its intrinsic size, and drawn on a
 * translated canvas. Its own bounds are then put back.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.highlight.Highlight;
import app.chart.util.ChartSize;
import app.chart.util.Offset;

import com.github.mikephil.charting.data.Entry;

public class ImageMarker implements Marker {
    public ChartSize chartSize;
    public Offset contentOffset;
    public Drawable drawable;
    public Offset drawOffset;
    public Rect bounds = new Rect();

    /**
     * Loads the drawable from the context's resources without a theme.
     */
    public ImageMarker(Context context, int drawableResId) {
        this.contentOffset = new Offset();
        this.drawOffset = new Offset();
        this.chartSize = new ChartSize();
        this.drawable = context.getResources().getDrawable(drawableResId, null);
    }

    @Override
    public void draw(Canvas canvas, float x, float y) {
        Drawable drawable = this.drawable;
        if (drawable != null) {
            this.drawOffset.x = this.contentOffset.x;
            this.drawOffset.y = this.contentOffset.y;

            if (this.chartSize.width == 0.0f) {
                if (drawable != null) {
                    drawable.getIntrinsicWidth();
                }
            }
            if (this.chartSize.height == 0.0f) {
                if (this.drawable != null) {
                    this.drawable.getIntrinsicHeight();
                }
            }

            // Keep the marker from being drawn past the left or top edge
            if (this.drawOffset.x + x < 0.0f) {
                this.drawOffset.x = -x;
            }
            if (this.drawOffset.y + y < 0.0f) {
                this.drawOffset.y = -y;
            }

            // A zero in chartSize means no explicit size was set, so the drawable's intrinsic
            // dimension is used instead.
            float width = this.chartSize.width;
            float height = this.chartSize.height;
            if (width == 0.0f) {
                width = this.drawable.getIntrinsicWidth();
            }
            if (height == 0.0f) {
                height = this.drawable.getIntrinsicHeight();
            }

            // The current bounds are saved into the reused Rect so they can be restored after
            // drawing. Only width and height change; left and top stay.
            this.drawable.copyBounds(this.bounds);
            this.drawable.setBounds(this.bounds.left, this.bounds.top, this.bounds.left + ((int) width), this.bounds.top + ((int) height));

            // save/restoreToCount keeps the translation from leaking into later drawing on the
            // same canvas.
            int saveCount = canvas.save();
            canvas.translate(x + this.drawOffset.x, y + this.drawOffset.y);
            this.drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
            this.drawable.setBounds(this.bounds);
        }
    }

    /**
     * Does nothing; the image shown is the same for every entry.
     */
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
    }
}
