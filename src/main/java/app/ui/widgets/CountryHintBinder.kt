/*
 * Sets the spinner's hint from the first styled attribute and shows the hint view only when that
 * text has content.
 */
package app.ui.widgets

import android.content.res.TypedArray
import app.ui.util.setVisibleOrGone as visibleOrGone
import com.landarix.nagapay.presentation.ui.NagaCountrySpinner

/**
 * Action to bind XML hint attr into NagaCountrySpinner
 */
class CountryHintBinder(
    private val spinner: NagaCountrySpinner
) : (TypedArray) -> Unit {
    override fun invoke(a: TypedArray) {
        with(spinner.binding.hint) {
            // If the attribute is unset this is null, and then, as with an empty string, the hint
            // is hidden.
            val h = a.getString(0)
            text = h
            visibleOrGone(!h.isNullOrEmpty())
        }
    }
}
