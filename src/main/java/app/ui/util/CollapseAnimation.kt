/*
 * An animation that shrinks a view's height from targetHeight to zero, then hides the view and
 * reports targetHeight through onCollapsed on the final frame.
 */
package app.ui.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(
    private val view: View,
    private val onCollapsed: (height: Int) -> Unit,
    private val targetHeight: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Only the exact final frame hides the view; layoutParams.height keeps the last step's
        // value.
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
            onCollapsed.invoke(targetHeight)
        } else {
            val params = view.layoutParams
            // Height falls linearly: a targetHeight of 200 at interpolatedTime 0.25 gives 200 - 50
            // = 150.
            val newValue = targetHeight - (targetHeight * interpolatedTime).toInt()
            params.height = newValue
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
