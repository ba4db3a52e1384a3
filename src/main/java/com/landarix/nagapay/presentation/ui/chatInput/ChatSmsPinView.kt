/*
 * Builds a four-digit PIN input for the chat screen by inflating view_chat_pin into a PinInputView
 * subclass and handing its child views to inherited fields. initViews looks up each required child
 * by id and throws a NullPointerException naming the resource if one is absent, so an incomplete
 * layout fails while the view is set up. Each of the four sign sub-layouts is bound through
 * PinSignBinding. Its root, digit field and logo frame are then appended to digitLayouts, digits
 * and frames in sign1 to sign4 order.
 */
package com.landarix.nagapay.presentation.ui.chatInput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import app.inputs.PinInputView

import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R

import com.landarix.nagapay.presentation.ui.chatInput.PinSignBinding

import androidx.viewbinding.ViewBindings

class ChatSmsPinView
constructor(
    context: Context,
    attrs: AttributeSet?
) : PinInputView(context, attrs, 0) {

    override fun initViews() {
        // Passing this as the parent lets the layout's root layout parameters be generated for
        // this view, while false leaves attaching to the explicit addView call below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_pin, this, false)
        addView(view)
        with(view) {
            val counterText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.counterText)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.counterText)))
            val errorText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.errorText)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.errorText)))
            val loadingView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.pinProgress)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.pinProgress)))
            val resendText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.resendText)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.resendText)))
            // Each PinSignBinding wraps one included sign layout; the four bindings are built
            // identically and differ only in the id they look up.
            val sign1 = PinSignBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.sign1)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sign1)))
            )
            val sign2 = PinSignBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.sign2)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sign2)))
            )
            val sign3 = PinSignBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.sign3)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sign3)))
            )
            val sign4 = PinSignBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.sign4)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sign4)))
            )
            // Only checked for presence, the container itself is not used
            val signsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.signsContainer)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.signsContainer)))

            // The three lists stay parallel: for any index i, digitLayouts[i], digits[i] and
            // frames[i] come from the same sign binding, with index 0 being sign1.
            digitLayouts.addAll(listOf(
                sign1.constraintRoot,
                sign2.constraintRoot,
                sign3.constraintRoot,
                sign4.constraintRoot
            ))

            digits.addAll(listOf(
                sign1.etDigit as AppCompatEditText,
                sign2.etDigit as AppCompatEditText,
                sign3.etDigit as AppCompatEditText,
                sign4.etDigit as AppCompatEditText
            ))

            frames.addAll(
                listOf(
                    sign1.logoLayout as View,
                    sign2.logoLayout as View,
                    sign3.logoLayout as View,
                    sign4.logoLayout as View
                )
            )
            // The inflated layout's root must be a ConstraintLayout, or this cast throws.
            root = view as ConstraintLayout
            // The local vals above shadow the inherited properties of the same names, so the
            // this@ChatSmsPinView qualifier is needed to assign the members instead of the locals.
            this@ChatSmsPinView.counterText = counterText
            this@ChatSmsPinView.resendText = resendText
            this@ChatSmsPinView.errorText = errorText
            this@ChatSmsPinView.loadingView = loadingView
        }

    }
}
