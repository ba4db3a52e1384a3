/*
 * Abstract bottom sheet built on the dialog_bottom_general layout, whose binding it assembles by
 * hand on first access. The lazy block looks up button, close, header, image and info in that
 * order and wraps them with a ConstraintLayout root. setupListeners makes both the button and the
 * close icon dismiss the sheet. The lazy uses no locking, so the binding should be reached from
 * one thread only.
 */
package app.ui.widgets

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogBottomGeneralBinding

abstract class GeneralBottomDialog : BaseBottomSheetFragment() {

    override val binding: DialogBottomGeneralBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated without a parent, so the root's layout_ attributes do not become layout params
        // here.
        val view = layoutInflater.inflate(R.layout.dialog_bottom_general, null, false)
        // Id of the first child view that could not be found
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.button)
        if (button != null) {
            // missingId moves ahead before each lookup, so the exception names the first absent
            // view; for example, if header fails, the message names header.
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close)
            if (close != null) {
                missingId = R.id.header
                val header = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.header)
                if (header != null) {
                    missingId = R.id.image
                    val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
                    if (image != null) {
                        missingId = R.id.info
                        val info = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.info)
                        if (info != null) {
                            return@lazy DialogBottomGeneralBinding(view as ConstraintLayout, button, close, header, image, info)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupListeners() {
        binding.run {
            button.setOnClickListener { dismiss() }
            close.setOnClickListener { dismiss() }
        }
    }

}
