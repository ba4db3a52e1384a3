package app.ui.util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Screen unit conversions. The decompiled callers reach it under the obfuscated name
 * `org.eclipse.paho.client.mqttv3.internal.e_2` (no Paho class): they import it as
 * `import app.ui.util.DisplayUnits as e_2` and keep their `e_2.d(context, 16)` lines.
 */
object DisplayUnits {

    /** [dp] density-independent pixels in pixels, rounded. */
    @JvmStatic
    fun d(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** [px] pixels in density-independent pixels. */
    @JvmStatic
    fun l(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    /** [px] pixels in scaled pixels (the unit TextView.setTextSize takes). */
    @JvmStatic
    fun m(context: Context, px: Int): Float = px / context.resources.displayMetrics.scaledDensity
}
