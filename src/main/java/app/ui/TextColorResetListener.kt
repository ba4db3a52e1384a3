/*
 * When the watched animation ends, fades a TextView's text colour from the given colour back to
 * black.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.TextView
import app.ui.util.getColor
import com.landarix.nagapay.R

internal class TextColorResetListener(val textView: TextView, val color: Int) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {


    }

    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * Starts a separate 500 ms animation on the textColor property. ofArgb blends the colour
     * channels rather than the raw integers.
     */
    override fun onAnimationEnd(animator: Animator) {
        ObjectAnimator.ofArgb(textView,
            "textColor",
            color,
            textView.getColor(R.color.black))
            .setDuration(500)
            .start()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

}
