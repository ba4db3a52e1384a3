/*
 * Linearly interpolates BigDecimal values for Android value animators.
 */
package app.ui

import android.animation.TypeEvaluator
import java.math.BigDecimal

class BigDecimalEvaluator : TypeEvaluator<BigDecimal> {

    /**
     * Fraction 0.25 from 10 to 30 gives 10 + 0.25 × 20 = 15.00.
     */
    override fun evaluate(fraction: Float, startValue: BigDecimal,
                          endValue: BigDecimal): BigDecimal =
        startValue + (fraction.toBigDecimal() * (endValue - startValue))
}
