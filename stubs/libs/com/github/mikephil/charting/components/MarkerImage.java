// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * A marker drawn at the highlighted value: one drawable at its intrinsic size (18 dp square when it
 * has none), its top-left corner at the value's point plus {@link #getOffset()}.
 */
public class MarkerImage {
    private final Drawable drawable;
    private MPPointF offset = new MPPointF(0f, 0f);

    public MarkerImage(Context context, int drawableResourceId) {
        drawable = ContextCompat.getDrawable(context, drawableResourceId);
    }

    public MPPointF getOffset() {
        return offset;
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset == null ? new MPPointF(0f, 0f) : offset;
    }

    /** Called with the highlighted entry right before each draw. */
    public void refreshContent(Entry entry, Highlight highlight) {
    }

    public void draw(Canvas canvas, float posX, float posY) {
        if (drawable == null) return;
        int fallback = (int) Utils.convertDpToPixel(18f);
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
        int save = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
