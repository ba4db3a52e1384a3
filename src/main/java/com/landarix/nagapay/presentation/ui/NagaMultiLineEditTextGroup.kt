/*
 * Multi-line variant of NagaEditTextGroup. Its edit field wraps text, starts at the top-start
 * corner with 12 dp of top padding, and has a fixed height that can be set in dp.
 */
package com.landarix.nagapay.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import app.ui.util.DisplayUnits

@SuppressLint("ClickableViewAccessibility")
class NagaMultiLineEditTextGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : NagaEditTextGroup(context, attrs, 0) {

    var fieldHeightInDp: Int = 0
        set(value) {
            field = value
            binding.editText.updateLayoutParams {
                // dp to px
                height = DisplayUnits.dpToPx(context, value)
            }
        }

    init {
        with(binding.editText) {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
            gravity = Gravity.TOP or Gravity.START
            updatePaddingRelative(
                top = DisplayUnits.dpToPx(context, 12)
            )
        }
        // Assigned after the field setup so the setter runs and gives the field its starting
        // height of 120 dp.
        fieldHeightInDp = 120
    }

}
