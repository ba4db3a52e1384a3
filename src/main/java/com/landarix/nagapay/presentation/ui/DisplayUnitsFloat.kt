package com.landarix.nagapay.presentation.ui

import android.content.Context
import app.ui.util.DisplayUnits
import kotlin.math.roundToInt

/** [dp] (fractional) density-independent pixels in pixels, rounded; NagaCardView calls it as `e_2.c(context, dp)`. */
internal fun DisplayUnits.c(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
