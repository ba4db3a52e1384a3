/*
 * Bottom bar that slides up from below its resting place, shows coloured text with an animated
 * icon, then slides back out and calls onHiddenListener. Between shows the bar stays shifted down
 * by its own height: onSizeChanged sets that offset, and show resets to it. show then animates to
 * zero, waits displayDuration and animates back, with each slide lasting animationDuration. XML
 * attributes can supply the initial text.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import animation.Interpolators
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.ViewBottomNotificationBinding
import app.nav.args2.LoadingStyle
import app.ui.util.getColor
import app.ui.util.getString
import app.ui.util.setInvisible
import app.ui.util.withStyledAttributes

class BottomNotificationView : FrameLayout {

    /**
     * Length of each slide in milliseconds. With displayDuration, a full show lasts 450 + 1500 +
     * 450 = 2400 ms.
     */
    @JvmField val animationDuration = 450L
    @JvmField val displayDuration = 1500L

    @JvmField val binding: ViewBottomNotificationBinding

    /**
     * Runs once the slide-out ends. The default does nothing.
     */
    var onHiddenListener: () -> Unit = {}

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs,
        defaultValue) {
        val view = LayoutInflater.from (context). inflate (R.layout.view_bottom_notification,
            this, false)
        addView(view)
        binding = ViewBottomNotificationBinding.bind(view)
        // Index 0 is the first entry of that attribute array. It sets the text shown before any
        // show call.
        withStyledAttributes(attrs, LoadingStyle.bottomNotificationAttrs) {
            binding.notificationText.text = getString(0)
        }
    }
    
    fun show(text: String, @RawRes animation: Int, isSuccess: Boolean) {
        binding.notificationIcon.setAnimation(animation)
        binding.notificationText.text = text
        binding.notificationText.setTextColor(getColor(if (isSuccess) R.color.brazil_green else R.color.bright_red))
        binding.notificationIcon.setInvisible()

        // Starting from the hidden offset means every call slides in from fully below, even if the
        // bar is still showing.
        this.translationY = this.height.toFloat()
        this.animate()
                .translationY(0f)
                .setInterpolator(Interpolators.DEFAULT)
                .withEndAction {
                    // Keep the notification on screen for a while, then slide it back out
                    animate()
                        .translationY(height.toFloat())
                        .setInterpolator(Interpolators.DEFAULT)
                        .setStartDelay(displayDuration)
                        .setDuration(animationDuration)
                        .withEndAction { onHiddenListener() }
                        .start()
                }
                .setStartDelay(0)
                .setDuration(animationDuration)
                .start()
    }

    /**
     * Success variants use the checkmark animation with green text. showError uses the fail
     * animation with red text.
     */
    fun showSuccess(@StringRes text: Int) = show(getString(text), R.raw.checkmark, true)
    fun showSuccess(text: String) = show(text, R.raw.checkmark, true)
    fun showError(@StringRes text: Int) = show(getString(text), R.raw.fail, false)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Re-applying the full height on every size change, including the first layout, keeps the
        // bar shifted out of place until show is called.
        translationY = h.toFloat()
    }

    companion object {
        private const val defaultValue = 0
    }
}
