/*
 * Draws a one-letter badge: the uppercased first letter of a string, sized from the view's height
 * and colored from a fixed palette picked by the string's hash. The layout is inflated into this
 * view and its single text child is bound in init. setText defers all of its work until layout,
 * because the measured height drives the text size.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import app.ui.util.DisplayUnits
import com.landarix.nagapay.databinding.ViewColorTextBinding
import kotlin.math.abs

class NagaColorTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: ViewColorTextBinding

    init {
        // Inflated with this view as root and attached, so the text child is found directly under
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_color_text, this)

        val textView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text))
        binding = ViewColorTextBinding(this, textView)
    }

    companion object {
        private val colorPalette = arrayListOf(
            "6D849A",
            "53B862",
            "3179FF",
            "3C3F42",
            "FFDA44",
            "DF51C0",
            "9E52DA",
            "EC9545",
            "272B2F",
            "6BD3EA",
            "ED5858",
            "75D05E",
            "5267DA",
            "4FB3FB",
            "6E41CD",
            "72DAAE",
            "F2BA78"
        )
    }

    fun setText(text: String) {
        // Waits for layout because the height is zero before it; if the view is already laid out,
        // the block runs at once.
        doOnLayout {
            // The text is 55% of the view height, so a 40px-high view gets 22px, which is then
            // converted to sp.
            binding.textView.textSize = DisplayUnits.pxToSp(context, (binding.textView.height * 0.55).toInt())
            // text must not be empty, because first() throws on an empty string.
            binding.textView.text = text.first().toString().uppercase()

            // The same text always maps to the same palette color
            val index = abs(text.hashCode() % 17)
            binding.textView.setTextColor(("#${colorPalette[index]}").toColorInt())
            // Prefixing 33 as the alpha byte makes the background a translucent tint of the same
            // palette color.
            binding.textView.backgroundTintList = ColorStateList.valueOf(("#33${colorPalette[index]}").toColorInt())
        }
    }
}
