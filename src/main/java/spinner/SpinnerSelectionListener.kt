package spinner

import android.content.DialogInterface
import com.landarix.nagapay.presentation.ui.NagaItemSpinner

/**
 * The choice dialog of a NagaItemSpinner: the tapped position becomes the selected item and is
 * reported to the spinner's onItemSelectedListener.
 */
class SpinnerSelectionListener(private val spinner: NagaItemSpinner) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        spinner.setSelectedItem(which)
        spinner.onItemSelectedListener(which)
    }
}
