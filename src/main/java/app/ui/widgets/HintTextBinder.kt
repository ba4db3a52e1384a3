/*
 * Takes a TypedArray and shows its string at index 0 as the spinner's hint, hiding the hint when
 * that string is null or empty.
 */
package app.ui.widgets

import android.content.res.TypedArray
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.presentation.ui.NagaAccountSpinner

class HintTextBinder(
    private val spinner: NagaAccountSpinner
) : (TypedArray) -> Unit {

    override fun invoke(typedArray: TypedArray) {
        val value = typedArray.getString(0)
        (spinner.binding.hint as AppCompatTextView).apply {
            text = value
            setVisibleOrGone(value?.isNotEmpty() == true)
        }
    }
}
