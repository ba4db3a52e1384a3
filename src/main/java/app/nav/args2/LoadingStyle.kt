package app.nav.args2

import com.landarix.nagapay.R

/**
 * The styled-attribute sets the custom views read in their constructors (the declare-styleable
 * arrays of R), under the names those views use.
 */
object LoadingStyle {
    /** BottomNotificationView: index 0 the initial text. */
    val bottomNotificationAttrs: IntArray get() = R.styleable.BottomNotificationView

    /** NagaAccountSpinner: index 0 the hint. */
    val accountSpinnerAttrs: IntArray get() = R.styleable.AccountSpinner

    /** PinView: index 0 the default colour, 1 the pin length. */
    val attrs: IntArray get() = R.styleable.PinView
}
