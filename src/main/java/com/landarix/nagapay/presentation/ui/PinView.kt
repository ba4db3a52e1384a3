/*
 * A PIN entry view built from six single-character fields, of which only the first pinLength stay
 * visible. During init, the styled attributes are read first; the active fields are then tinted
 * and wired to a watcher, a key listener and a touch listener that each receive this view and the
 * field's index. The first empty field is focused once the view has been laid out. pin reads the
 * first pinLength characters of pinChars. Callers hear about entry through onPinEntered and
 * onDonePressed.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.landarix.nagapay.R
import app.ui.widgets.PinLayoutListener
import app.ui.widgets.PinAttributesReader
import app.ui.widgets.PinDigitWatcher
import app.ui.widgets.PinKeyListener
import app.ui.widgets.PinKeyboardHider
import app.caltanex.TouchDispatchListener
import app.pay.otp.MultiClickListener
import app.nav.args2.LoadingStyle
import app.ui.util.addTextWatcher
import app.ui.util.focusAndMoveCursorToEnd
import app.ui.util.getColor
import app.ui.util.getTextString
import app.ui.util.setGone
import app.ui.util.setOnDoneAction
import app.ui.util.setTextValue
import app.ui.util.withStyledAttributes

class PinView constructor(
    context: Context,
    attrs: AttributeSet?,
) : RelativeLayout(context, attrs, 0) {
    var onPinEntered: (Boolean) -> Unit = {}
    var onDonePressed: () -> Unit = {}

    /**
     * Holds only the active fields, filled in init; using it before init finishes throws.
     */
    lateinit var pinFields: ArrayList<EditText>
    /**
     * Six slots, one per layout field; the pin getter copies slots 0 until pinLength, so pinLength
     * must stay between 0 and 6.
     */
    var pinChars: CharArray = "000000".toCharArray()
    /**
     * Used by init after the styled attributes are read, e.g. 4 keeps sign1 to sign4 and hides
     * sign5 and sign6.
     */
    var pinLength = 4
    var defaultColor = getColor(this, R.color.black)
    var suppressChanges: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_pin, this, false)
        addView(view)

        // Finds a required sign field or fails with its resource name
        fun requireSign(id: Int): AppCompatEditText =
            ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val viewFields = arrayListOf(
            requireSign(R.id.sign1),
            requireSign(R.id.sign2),
            requireSign(R.id.sign3),
            requireSign(R.id.sign4),
            requireSign(R.id.sign5),
            requireSign(R.id.sign6),
        )
        val group = view as ConstraintLayout

        // Runs before the fields are split and tinted, so whatever it sets on this view is in
        // place for the lines below.
        withStyledAttributes(attrs, LoadingStyle.attrs, PinAttributesReader(this))

        // Hides the last size minus pinLength fields, e.g. 6 - 4 = 2 hides the final two.
        viewFields.takeLast(viewFields.size - pinLength).forEach { it.setGone() }

        pinFields = ArrayList(viewFields.take(pinLength))

        pinFields.forEachIndexed { index, loginCodeField ->
            loginCodeField.setOnDoneAction(PinKeyboardHider(loginCodeField, this))
            loginCodeField.addTextWatcher(PinDigitWatcher(this, index))
            loginCodeField.background.setTint(defaultColor)
            loginCodeField.setOnTouchListener(TouchDispatchListener(this))
            loginCodeField.setOnKeyListener(PinKeyListener(this, index))
            group.setOnClickListener(MultiClickListener(this))
        }
        // If layout is already complete, focus is given now; otherwise PinLayoutListener gets the
        // chance once layout changes.
        if (isLaidOut && !isLayoutRequested) {
            focusNextEmptyField()
        } else {
            addOnLayoutChangeListener(PinLayoutListener(this))
        }
    }

    /**
     * Picks the first field with no text, or the last field when all are filled. It places the
     * cursor at the end and asks the input method to show the keyboard implicitly.
     */
    fun focusNextEmptyField() {
        val field = pinFields.firstOrNull { it.getTextString().isEmpty() }
            ?: pinFields.last()
        field.focusAndMoveCursorToEnd()
        val imm = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The digits entered so far; setting it types the given digits into the fields in order. */
    var pin: String
        get() = String(pinChars.copyOfRange(0, pinLength))
        set(value) {
            // Extra characters are cut to the number of active fields, e.g. "123456" with four
            // fields types "1234". Fields beyond the value's length are left as they are.
            value.take(pinFields.size).forEachIndexed { index, digit -> pinFields[index].setTextValue(digit.toString()) }
        }

    // Named for Kotlin callers; the JVM name keeps clear of the property setter.
    @JvmName("listenOnPinEntered")
    fun setOnPinEntered(listener: (Boolean) -> Unit) {
        onPinEntered = listener
    }

    @JvmName("listenOnDonePressed")
    fun setOnDonePressed(listener: () -> Unit) {
        onDonePressed = listener
    }

    /** Focuses the next empty field and shows the soft keyboard (a tap on the fields' group). */
    fun showKeyboard() = focusNextEmptyField()

    companion object {
        @JvmField
        val defaultFlags = 0

        const val DEFAULT_MODE = 0
    }
}
