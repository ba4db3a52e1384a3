/*
 * Fills a RadioGroupView from styled attributes: texts at index 1, optional values at index 2, and
 * the value to preselect at index 0.
 */
package app.ui.widgets

import android.content.res.TypedArray
import com.landarix.nagapay.presentation.entity.SpinnerItem

class RadioGroupAttrsBinder(val radioGroup: RadioGroupView) : (TypedArray) -> Unit {
    override fun invoke(attrs: TypedArray) {
        val itemTexts = attrs.getTextArray(1)
        val itemValues = attrs.getTextArray(2)
        if (itemTexts != null) {
            val itemsList = if (itemValues == null) {
                // Without values, each value is the 1-based position, so texts A and B get '1' and
                // '2'. Arrays of different sizes throw.
                itemTexts.mapIndexed { i, s -> SpinnerItem("${i+1}", s.toString()) }
            } else {
                if (itemTexts.size != itemValues.size) throw RuntimeException("Values and texts arrays should be the same size")
                itemValues.mapIndexed { i, s -> SpinnerItem(s.toString(), itemTexts[i].toString()) }
            }
            radioGroup.items = ArrayList(itemsList)
        }
        // This runs even without texts, so the rows are built and the first item is selected, if
        // there is one, before the index 0 value is looked up.
        radioGroup.rebuildItems()
        radioGroup.setSelectedItem(0)
        attrs.getString(0)
            ?.let(radioGroup::selectItemByValue)
    }
}
