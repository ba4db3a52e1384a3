package com.landarix.nagapay.presentation.ui.chatInput

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landarix.nagapay.R

/**
 * Binding of one sign of the SMS PIN views (sign1..sign4 of view_chat_pin and view_verify_pin): a
 * ConstraintLayout holding the digit field (id editText) and the frame drawn around it (id frame).
 */
class PinSignBinding(
    val constraintRoot: ConstraintLayout,
    val etDigit: AppCompatEditText,
    val logoLayout: View,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = constraintRoot

    companion object {
        /** Throws, naming the id, when the sign lacks its field or frame; the root must be a ConstraintLayout. */
        @JvmStatic
        fun bind(rootView: View): PinSignBinding {
            val etDigit = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.editText)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.editText))
            val frame = ViewBindings.findChildViewById<View>(rootView, R.id.frame)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.frame))
            return PinSignBinding(rootView as ConstraintLayout, etDigit, frame)
        }
    }
}
