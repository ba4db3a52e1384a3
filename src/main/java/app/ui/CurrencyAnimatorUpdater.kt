/*
 * Writes each animated frame's value into a TextView as a formatted currency amount.
 */
package app.ui

import android.animation.ValueAnimator
import android.widget.TextView
import app.extensions.formatAmount
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

internal class CurrencyAnimatorUpdater(
    val textView: TextView,
    val currency: Currency,
    val stripDecimals: Boolean,
    val decimals: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce BigDecimal values, or this cast throws. stripDecimals passes 0
        // as formatAmount's second argument. The flag is true for any currency except
        // Currency.NONE.
        textView.text = (animator.animatedValue as BigDecimal).formatAmount(
            decimals,
            if (stripDecimals) 0 else decimals,
            currency != Currency.NONE,
            currency)
    }
}
