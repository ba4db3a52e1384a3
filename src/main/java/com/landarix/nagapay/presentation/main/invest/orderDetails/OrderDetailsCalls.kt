package com.landarix.nagapay.presentation.main.invest.orderDetails

import androidx.fragment.app.Fragment
import app.ui.util.getColorCompat as colorCompat

/** getColorCompat in the static form OrderDetailsObserver calls it (fragment passed first). */
internal fun getColorCompat(fragment: Fragment, id: Int): Int = fragment.colorCompat(id)
