package com.landarix.nagapay.presentation.ui

import android.content.Context
import app.ui.util.DisplayUnits
import kotlin.math.roundToInt

/** [dp] (fractional) density-independent pixels in pixels, rounded. */
internal fun DisplayUnits.dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
