/*
 * Sets up a NagaItemSpinner from styled attributes. It clears the shown text and takes the hint
 * from index 3, hidden when null or empty. It builds items from the texts at index 1 and the
 * optional values at index 2, then selects the item whose value is at index 0.
 */
package app.ui.widgets

import android.content.res.TypedArray
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.presentation.entity.SpinnerItem
import com.landarix.nagapay.presentation.ui.NagaItemSpinner

class SpinnerAttrsBinder(val spinner: NagaItemSpinner) : (TypedArray) -> Unit {
    override fun invoke(attrs: TypedArray) {
        (spinner.binding.spinnerText as AppCompatTextView).text = ""

        val hintText = attrs.getString(3)
        (spinner.binding.spinnerHintText as AppCompatTextView).text = hintText
        (spinner.binding.spinnerHintText as AppCompatTextView).setVisibleOrGone(hintText.isNullOrEmpty().not())

        val itemTexts = attrs.getTextArray(1)
        val itemValues = attrs.getTextArray(2)
        if (itemTexts != null) {
            val itemsList = if (itemValues == null) {
                // Missing values become 1-based positions, so three texts get '1', '2' and '3'.
                // Arrays of different sizes throw.
                itemTexts.mapIndexed { i, s -> SpinnerItem("${i+1}", s.toString()) }
            } else {
                if (itemTexts.size != itemValues.size) throw RuntimeException("Values and texts arrays should be the same size")
                itemValues.mapIndexed { i, s -> SpinnerItem(s.toString(), itemTexts[i].toString()) }
            }
            spinner.items = ArrayList(itemsList)
        }

        // A value with no matching item is passed to selectItemByValue as well, and a missing
        // attribute skips the call.
        attrs.getString(0)
            ?.let(spinner::selectItemByValue)
    }
}
