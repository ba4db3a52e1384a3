/*
 * Builds FragmentCryptoWalletBinding from an already inflated crypto wallet root view. Each
 * required child is looked up by resource ID. A missing one fails at once with a
 * NullPointerException naming that resource, so a layout change surfaces when the binding is first
 * created rather than later. The root must be a LimitedTouchableMotionLayout, and it fills both
 * the root slot and one child slot. The toolbar ID points to an included layout, so it is wrapped
 * with ToolbarBinding.bind instead of being passed as a bare view.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import android.view.View
import androidx.viewbinding.ViewBindings
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.LimitedTouchableMotionLayout
import com.landarix.nagapay.databinding.FragmentCryptoWalletBinding
import com.landarix.nagapay.databinding.ToolbarBinding

/**
 * As a (View) -> FragmentCryptoWalletBinding function, the object can be handed straight to the
 * fragment's viewBinding delegate. It holds no state, so one instance serves every fragment.
 */
object CryptoWalletBinder : (View) -> FragmentCryptoWalletBinding {
    /**
     * Arguments are positional: the IDs in sourceMissing are used by index, and the root is
     * inserted again between index 13 and index 14, so the binding constructor's parameter order
     * must match exactly. Inserting an ID in the middle shifts every later index. A root that is
     * not a LimitedTouchableMotionLayout throws ClassCastException on the first argument, before
     * any lookup runs.
     */
    override fun invoke(view: View): FragmentCryptoWalletBinding {
        // Seventeen IDs in name order, indices 0 to 16: index 13 is manage, 14 is period, 15 is
        // the included toolbar and 16 is transactionsContainer.
        val sourceMissing = listOf(
            R.id.approxBalance,
            R.id.chart,
            R.id.chartOneMonth,
            R.id.chartOneWeek,
            R.id.chartOneYear,
            R.id.chartSixMonth,
            R.id.chartThreeMonth,
            R.id.cryptoBalance,
            R.id.cryptoBalanceProgress,
            R.id.cryptoIcon,
            R.id.cryptoPrice,
            R.id.cryptoPriceLabel,
            R.id.cryptoPricePercent,
            R.id.manage,
            R.id.period,
            R.id.toolbar,
            R.id.transactionsContainer
        )
        // The root motion layout is passed both as root and as its own view
        return FragmentCryptoWalletBinding(
            view as LimitedTouchableMotionLayout,
            sourceMissing[0].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[1].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[2].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[3].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[4].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[5].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[6].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[7].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[8].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[9].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[10].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[11].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[12].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[13].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            view as LimitedTouchableMotionLayout,
            sourceMissing[14].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") },
            sourceMissing[15].let { id -> ToolbarBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")) },
            sourceMissing[16].let { id -> ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}") })
    }
}
