/*
 * Android view helpers that resolve color, drawable and string resources from a View or a
 * ViewBinding's root, switch visibility, read styled attributes and change start padding. JvmName
 * gives Java callers the ViewExtensions class name.
 */
@file:JvmName("ViewExtensions")

package app.ui.util

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

@ColorInt
fun View.getColor(@ColorRes res: Int) = ContextCompat.getColor(context, res)

@ColorInt
fun ViewBinding.getColor(@ColorRes res: Int) = this.root.getColor(res)

/**
 * ContextCompat.getDrawable returns a nullable Drawable.
 */
fun View.getDrawable(@DrawableRes res: Int) = ContextCompat.getDrawable(context, res)

fun ViewBinding.getDrawable(@DrawableRes res: Int) = this.root.getDrawable(res)

fun View.getString(@StringRes res: Int): String = resources.getString(res)

fun ViewBinding.getString(@StringRes res: Int) = this.root.getString(res)

/**
 * GONE drops the view from layout, while INVISIBLE, below, keeps its space.
 */
fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

inline fun View.setVisibleOrGone(visible: Boolean) {
    when {
        visible -> setVisible()
        else -> setGone()
    }
}

inline fun View.setVisibleOrInvisible(visible: Boolean) {
    when {
        visible -> setVisible()
        else -> setInvisible()
    }
}

fun View.withStyledAttributes(
    attrs: AttributeSet?,
    attrIds: IntArray,
    block: TypedArray.() -> Unit
) {
    // With null attrs the block never runs. Recycle follows the block, so the TypedArray must not
    // be kept past it.
    attrs?.let {
        context.obtainStyledAttributes(it, attrIds).apply {
            block()
            recycle()
        }
    }
}

fun View.setPaddingStart(value: Int) {
    val top = paddingTop
    val end = paddingEnd
    val bottom = paddingBottom
    // Current top, end and bottom padding are kept, and value goes in as the first setPadding
    // argument, which is left.
    setPadding(value, top, end, bottom)
}
