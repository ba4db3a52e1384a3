package app.ui.util

import android.content.Context
import kotlin.math.roundToInt

/** [dp] density-independent pixels in this context's screen pixels, e.g. 32 dp at 3x is 96 px. */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
