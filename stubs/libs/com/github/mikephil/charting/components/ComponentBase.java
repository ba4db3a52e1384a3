// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/** Shared state of chart parts: on/off, text colour and size, offsets. Sizes are set in dp. */
public abstract class ComponentBase {
    /** Whether the part is drawn. */
    protected boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = Utils.convertDpToPixel(10f);
    private float xOffset = Utils.convertDpToPixel(5f);
    private float yOffset = Utils.convertDpToPixel(5f);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In pixels. */
    public float getTextSize() {
        return textSize;
    }

    /** In dp. */
    public void setTextSize(float size) {
        textSize = Utils.convertDpToPixel(size);
    }

    public float getXOffset() {
        return xOffset;
    }

    /** In dp: gap between the content area and the labels beside it. */
    public void setXOffset(float offset) {
        xOffset = Utils.convertDpToPixel(offset);
    }

    public float getYOffset() {
        return yOffset;
    }

    /** In dp: gap between the content area and the labels under it. */
    public void setYOffset(float offset) {
        yOffset = Utils.convertDpToPixel(offset);
    }
}
