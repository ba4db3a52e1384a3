package app.ui.widgets

import android.view.View
import com.landarix.nagapay.presentation.ui.PinView

/**
 * Runs once, at the PinView's first layout: focuses the next empty field (the focus can move only
 * once the fields are laid out) and then removes itself.
 */
class PinLayoutListener(
    private val pinView: PinView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        pinView.focusNextEmptyField()
    }
}
