package com.landarix.nagapay.presentation.ui.chatInput

import android.view.View
import androidx.annotation.ColorRes
import app.ui.util.getColor

/** The Java-style form `ViewExtensions.getColor(view, res)` VerifySmsPinView calls. */
internal object ViewExtensions {
    fun getColor(view: View, @ColorRes res: Int): Int = view.getColor(res)
}
