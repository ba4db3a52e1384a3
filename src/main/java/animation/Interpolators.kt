package animation

import android.animation.TimeInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/** Shared animation curves of the app's views. */
object Interpolators {
    /** Standard curve: speeds up quickly and slows down gently at the end. */
    @JvmField
    val DEFAULT: TimeInterpolator = FastOutSlowInInterpolator()
}
