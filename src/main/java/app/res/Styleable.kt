package app.res

import com.landarix.nagapay.R

/** Styleable attribute sets under the names the custom views read them by. */
object Styleable {
    /** RadioGroupView: 0 selected value, 1 item texts, 2 item values. */
    val radioGroup: IntArray get() = R.styleable.RadioGroupView
}
