/*
 * Loading placeholder that fills its inflated skeleton container with copies of one item layout
 * and animates a shimmer over them. Rows are inflated once, in init, right after the styled
 * attributes are applied. Only the values skeletonCount and itemLayoutRes hold at that moment take
 * effect, and later changes add or remove no rows. startLoading and stopLoading pair visibility
 * with starting or stopping the shimmer.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.landarix.nagapay.databinding.ViewSkeletonBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.landarix.nagapay.R
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.ui.util.withStyledAttributes
import app.ui.widgets.SkeletonAttrsBinder

class SkeletonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var skeletonCount = 10

    /**
     * Inflated in init, so it must name a real layout resource by the time the styled attributes
     * have been applied.
     */
    var itemLayoutRes = -1

    val binding: ViewSkeletonBinding =
        ViewSkeletonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        withStyledAttributes(attrs, R.styleable.SkeletonView, SkeletonAttrsBinder(this))
        // Fill the skeleton with placeholder rows of the configured item layout
        repeat(skeletonCount) {
            // Inflating against logoLayout without attaching gives each row layout params from
            // that container, and the explicit addView below then attaches it.
            val layout = LayoutInflater.from(context).inflate(
                itemLayoutRes, binding.logoLayout, false
            )
            binding.logoLayout.addView(layout)
        }
    }

    fun startLoading() {
        // Made visible before the shimmer starts, so the animation never runs on a hidden view.
        setVisible()
        shimmerView.startShimmer()
    }

    fun stopLoading() {
        shimmerView.stopShimmer()
        setInvisible()
    }

    private val shimmerView: ShimmerFrameLayout get() = binding.extra
}
