/*
 * Shows a bottom sheet that explains trading top-ups and is sized to its content. The layout is
 * inflated once, on the first read of binding, and its children are collected into a
 * ButtonCardBinding. setupViews fills four text views from string resources, each with a black
 * foreground span, and setupListeners makes two views dismiss the sheet. Each time the view is
 * torn down, a result under "request_explanation_closed" is posted to the current back stack
 * entry, so the caller learns that the sheet has closed.
 */
package com.landarix.nagapay.presentation.main.invest.tradingTopup

import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bottomsheet.BaseBottomSheetFragment
import app.extensions.applySpans
import app.ui.util.getColorCompat
import app.ui.util.setCurrentBackStackResult
import com.landarix.nagapay.R
import ui.binding.ButtonCardBinding
import kotlin.LazyThreadSafetyMode

class TradingTopUpExplanationDialog : BaseBottomSheetFragment() {

    companion object {

        const val INITIAL_COUNT = 0
    }

    override val isFitToContent: Boolean
        get() = true

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read of binding must not race with a
     * read on another thread. The lazy belongs to the fragment instance, so later reads return the
     * same inflated view.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        // It is inflated with a null parent and attachToRoot set to false, so the view is not
        // attached here.
        val view = layoutInflater.inflate(R.layout.dialog_trading_topup_explanation, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id throws on the first binding access and names the resource, so a half-filled
        // binding is never built.
        val button: AppCompatButton = requireChild(R.id.button)
        val close: AppCompatImageView = requireChild(R.id.close)
        val description1: AppCompatTextView = requireChild(R.id.description1)
        val description2: AppCompatTextView = requireChild(R.id.description2)
        val description3: AppCompatTextView = requireChild(R.id.description3)
        val description4: AppCompatTextView = requireChild(R.id.description4)
        val descriptionDot1: AppCompatImageView = requireChild(R.id.descriptionDot1)
        val descriptionDot2: AppCompatImageView = requireChild(R.id.descriptionDot2)
        val descriptionDot3: AppCompatImageView = requireChild(R.id.descriptionDot3)
        val descriptionDot4: AppCompatImageView = requireChild(R.id.descriptionDot4)
        val header: AppCompatTextView = requireChild(R.id.header)
        // The root is cast to ConstraintLayout, so a layout with any other root type fails here.
        // The views must be passed in the constructor's parameter order.
        ButtonCardBinding(
            view as ConstraintLayout,
            button,
            close,
            description1,
            description2,
            description3,
            description4,
            descriptionDot1,
            descriptionDot2,
            descriptionDot3,
            descriptionDot4,
            header,
        )
    }

    override val binding: ButtonCardBinding
        get() = bindingLazy.value

    override fun setupViews() {
        // Each description string is passed to applySpans with one black ForegroundColorSpan. The
        // four calls differ only in the string and the target view.
        binding.text1.text = getString(R.string.trading_topup_explanation_description_1).applySpans(
            mutableListOf(
                ForegroundColorSpan(getColorCompat(R.color.black)),
            ))
        binding.text2.text = getString(R.string.trading_topup_explanation_description_2).applySpans(
            mutableListOf(
                    ForegroundColorSpan(getColorCompat(R.color.black)),
            ))
        binding.text3.text = getString(R.string.trading_topup_explanation_description_3).applySpans(
            mutableListOf(
                ForegroundColorSpan(getColorCompat(R.color.black)),
            ))
        binding.text4.text = getString(R.string.trading_topup_explanation_description_4).applySpans(
            mutableListOf(
                ForegroundColorSpan(getColorCompat(R.color.black)),
            ))
    }

    override fun setupListeners() {
        with(binding) {
            // Both views only dismiss the sheet. The close result is posted from onDestroyView,
            // not from these listeners.
            icon.setOnClickListener { dismiss() }
            button.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The payload is Unit, so listeners on this key learn only that the sheet closed.
        setCurrentBackStackResult("request_explanation_closed", Unit)
    }
}
