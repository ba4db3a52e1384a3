/*
 * An animation that grows a view's height from zero toward targetHeight, then releases it to
 * WRAP_CONTENT and calls onExpanded on the final frame.
 */
package app.ui.util

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(
    private val view: View,
    private val targetHeight: Int,
    private val onExpanded: () -> Unit
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Intermediate frames set targetHeight times progress, so 300 at 0.5 gives 150.
        // WRAP_CONTENT at the end lets the view follow later content changes.
        view.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
        else (targetHeight * interpolatedTime).toInt()
        view.requestLayout()
        if (interpolatedTime == 1f) {
            onExpanded.invoke()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
