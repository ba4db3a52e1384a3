/*
 * Copies the attributes at index 0 and 1 into defaultColor and pinLength. A value that is absent
 * keeps the current value.
 */
package app.ui.widgets

import android.content.res.TypedArray
import com.landarix.nagapay.presentation.ui.PinView

/**
 * Action to read XML attrs into PinView
 */
class PinAttributesReader(
    private val pinView: PinView
) : (TypedArray) -> Unit {
    override fun invoke(a: TypedArray) {
        pinView.defaultColor = a.getInt(0, pinView.defaultColor)
        pinView.pinLength = a.getInt(1, pinView.pinLength)
    }
}
