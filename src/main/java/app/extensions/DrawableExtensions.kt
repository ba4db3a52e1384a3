package app.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Tints the drawable with [color].
 */
fun Drawable.applyTint(@ColorInt color: Int) {
    setTint(color)
}
