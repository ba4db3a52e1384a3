package app.ui.util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Screen unit conversions.
 */
object DisplayUnits {

    /** [dp] density-independent pixels in pixels, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** [px] pixels in density-independent pixels. */
    @JvmStatic
    fun pxToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    /** [px] pixels in scaled pixels (the unit TextView.setTextSize takes). */
    @JvmStatic
    fun pxToSp(context: Context, px: Int): Float = px / context.resources.displayMetrics.scaledDensity
}
