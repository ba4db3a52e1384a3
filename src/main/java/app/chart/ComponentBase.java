/*
 * Common settings shared by chart components: whether they are enabled, plus text colour, text
 * size in pixels and x/y offsets. setTextSize limits the requested size to a range in dp before
 * converting it.
 */
package app.chart;

import app.chart.util.ChartUtils;

public abstract class ComponentBase {
    public boolean enabled;
    public int textColor;
    public float textSize;
    public float xOffset;
    public float yOffset;

    public ComponentBase() {
        this.enabled = true;
        this.xOffset = 5.0f;
        this.yOffset = 5.0f;
        this.textSize = ChartUtils.dpToPx(10.0f);
        this.textColor = -16777216;
    }

    /**
     * The size is clamped to 6..24 dp and then converted to pixels. For example, 30 is stored as
     * dpToPx(24).
     */
    public void setTextSize(float size) {
        if (size > 24.0f) {
            size = 24.0f;
        }
        if (size < 6.0f) {
            size = 6.0f;
        }
        this.textSize = ChartUtils.dpToPx(size);
    }
}
