package com.landarix.nagapay.presentation.ui

import android.view.View
import androidx.annotation.ColorRes
import app.ui.util.getColor
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.PaymentAccount

// Call forms the views of this package use for members declared under another shape.

/** The colour [res] resolved with [view]'s context (the views call it as `getColor(this, res)`). */
internal fun getColor(view: View, @ColorRes res: Int): Int = view.getColor(res)

internal fun PaymentAccount.isCard(): Boolean = isCard

internal fun Card.isPhysicalCard(): Boolean = isPhysicalCard

internal fun setGone(view: View) = view.setGone()

internal fun setVisible(view: View) = view.setVisible()
