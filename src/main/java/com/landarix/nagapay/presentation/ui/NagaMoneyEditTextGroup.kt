/*
 * Money-amount input built on NagaEditTextGroup. It keeps the active currency and fraction digits,
 * replaces its CurrencyTextWatcher on the edit field whenever updateCurrency runs, and reads the
 * typed text back as a BigDecimal through getNumericText. Two setters write an amount: the
 * approximate one adds a "≈" prefix and a fixed grey color, and the precise one uses the selector
 * colors. Both format with the current fractionDigits, so updateCurrency should run first when the
 * currency changes. A focus change recolors the underline, and a touch-down fires
 * onHasFocusListener.
 */
package com.landarix.nagapay.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Currency
import app.ui.util.getColor
import app.ui.util.setTextValue
import app.extensions.formatDecimal
import app.extensions.isNotNull
import app.ui.widgets.CurrencyTextWatcher
import java.math.BigDecimal

@SuppressLint("ClickableViewAccessibility")
open class NagaMoneyEditTextGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : NagaEditTextGroup(context, attrs, 0) {

    /**
     * Only updateCurrency changes this, together with currency, so formatting and the watcher use
     * the same values.
     */
    var fractionDigits: Int = 2
        private set
    var currency = Currency.NONE
        private set
    var currencySymbolSize: Int = 0
    var currencyWatcher: TextWatcher? = null

    var currencyCodeValue: CharSequence
        get() = binding.codeText.text ?: ""
        set(value) = binding.codeText.setText(value)

    var currencyPickCodeValue: CharSequence
        get() = binding.pickCurrencyText.text ?: ""
        set(value) = binding.pickCurrencyText.setText(value)

    var onCurrencyCodeClickListener: () -> Unit = {}
    /** A tap on the currency picker reaches onCurrencyCodeClickListener only while this is set. */
    @JvmField var currencySelectable = true

    var onHasFocusListener: () -> Unit = {}

    init {
        binding.pickCurrencyText.setOnClickListener { if (currencySelectable) onCurrencyCodeClickListener.invoke() }
        // Sets the starting underline color, because the focus listener below only runs on later
        // focus changes.
        binding.underline.setBackgroundColor(getColor(if (binding.editText.hasFocus()) R.color.black_2 else R.color.light_blue_grey))
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            binding.underline.setBackgroundColor(context.getColor(if (hasFocus) R.color.black_2 else R.color.light_blue_grey))
        }
        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Only ACTION_DOWN notifies, so one tap gives one call. Returning false leaves the touch
        // unconsumed, so the field still takes focus and places the cursor as usual.
        binding.editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                onHasFocusListener.invoke()
            }
            false
        }
    }

    val moneyAmount: BigDecimal
        get() = parseSanitizedAmount(getNumericText())

    fun setApproxMoneyValue(value: BigDecimal) {
        binding.editText.setTextColor(getColor(R.color.dark_blue_grey))
        binding.editText.setTextValue("≈${value.formatDecimal(fractionDigits)}")
    }

    fun setBalanceLabel(label: String) {
        binding.balanceText.text = label
    }

    fun setPreciseMoneyValue(value: BigDecimal) {
        binding.editText.setTextColor(context.getColorStateList(R.color.edit_text_color_selector))
        binding.editText.setTextValue(value.formatDecimal(fractionDigits))
    }

    // Keeps digits and separators; "0" when no digits remain
    fun getNumericText(): String {
        // For "$1,234.50" this leaves "1,234.50". For "," the separator-only check below returns
        // "0".
        val result = text.replace("[^0-9.,]".toRegex(), "")
        return if (result.replace("[.,]".toRegex(), "").isNotEmpty()) result else "0"
    }

    fun updateCurrency(currency: Currency, fractionDigits: Int) {
        this.currency = currency
        this.fractionDigits = fractionDigits
        currencySymbolSize = currency.symbol.length
        // The previous watcher is detached before the new one is attached, so only one currency
        // watcher edits the field at a time.
        binding.editText.removeTextChangedListener(currencyWatcher)
        currencyWatcher = CurrencyTextWatcher(binding.editText, currency, fractionDigits)
        binding.editText.addTextChangedListener(currencyWatcher)
        // Rewrites the current digits with the new symbol appended; for example, "12.5" with a "€"
        // symbol becomes "12.5€".
        if (moneyAmount.isNotNull()) binding.editText.setTextValue(getNumericText() + currency.symbol)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
