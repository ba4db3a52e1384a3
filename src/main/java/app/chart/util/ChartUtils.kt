package app.chart.util

import android.content.res.Resources

/** Unit conversion of the app's chart components (axis, description, marker). */
object ChartUtils {

    /** [dp] density-independent pixels in pixels of this device's screen. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
