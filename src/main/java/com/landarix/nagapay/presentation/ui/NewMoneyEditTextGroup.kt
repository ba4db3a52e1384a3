/*
 * A compound view for entering a money amount. It inflates a layout that holds an edit field,
 * currency code and picker labels, a balance line, a hint, two bottom texts and a rated value.
 * applyCurrency puts a CurrencyTextWatcher for the chosen currency and fraction digits on the
 * field. getMoneyAmount reads the field back by stripping its text with getSanitizedAmount and
 * parsing the result with parseSanitizedAmount. The approximate flag is set by
 * setApproxMoneyValue, cleared by setPreciseMoneyValue, and read by updateTextColor. Only the
 * field text is kept across state saves, through NagaEditTextGroupState.
 */
package com.landarix.nagapay.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.PaymentAccount
import app.extensions.formatAmount
import app.ui.widgets.CurrencyTextWatcher
import app.ui.widgets.MoneyEditTextFocusListener
import app.caltanex.TouchDispatchListener
import app.pay.otp.MultiClickListener
import app.ui.util.getColor
import app.ui.util.getTextString
import app.ui.util.setGone
import app.ui.util.setTextValue
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.DisplayUnits
import com.landarix.nagapay.databinding.ViewMoneyEditTextGroupBinding
import app.extensions.isCrypto
import app.extensions.isTrading
import java.math.BigDecimal
import java.util.regex.Pattern

@SuppressLint("ClickableViewAccessibility")
class NewMoneyEditTextGroup constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Built by hand in init from the inflated layout; every child is looked up by id, so a missing
     * one fails construction instead of failing later.
     */
    @JvmField val binding: ViewMoneyEditTextGroupBinding
    private var textWatcher: TextWatcher? = null
    /**
     * Changed only by applyCurrency; with NONE, applyCurrency appends no symbol when it reformats
     * the text.
     */
    var currency: Currency = Currency.NONE
        private set
    /**
     * Symbol length plus one for the separating space that applyCurrency writes, e.g. a
     * one-character symbol gives 2.
     */
    var prefixLength = 0
    /**
     * True from setApproxMoneyValue until setPreciseMoneyValue; while true and the red case does
     * not apply, updateTextColor keeps the field grey instead of using the selector colours.
     */
    private var approximate = false
    var onCurrencyCodeClickListener: () -> Unit = {}
    /** A tap on the currency picker reaches onCurrencyCodeClickListener only while this is set. */
    @JvmField var currencySelectable = true
    var onHasFocusListener: () -> Unit = {}
    /**
     * Kept equal to the field's enabled state by setUnlocked.
     */
    private var unlocked = true
    /**
     * Passed to CurrencyTextWatcher and used by setApproxMoneyValue and setPreciseMoneyValue;
     * setBalance does not use it and picks its own precision.
     */
    var fractionDigits = 2
        private set

    init {
        // Inflated without attaching so the root can be cast to ConstraintLayout for the binding
        // before it is added as this view's child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_money_edit_text_group, this, false)
        addView(view)

        // Finds a required child view or fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        binding = ViewMoneyEditTextGroupBinding(
            view as ConstraintLayout,
            requireChild<AppCompatTextView>(R.id.balanceLabel),
            requireChild<AppCompatTextView>(R.id.balanceValue),
            requireChild<AppCompatTextView>(R.id.bottomValue),
            requireChild<AppCompatTextView>(R.id.bottomValueEnd),
            requireChild<AppCompatTextView>(R.id.currencyCode),
            requireChild<AppCompatTextView>(R.id.currencyPickCode),
            requireChild<AppCompatEditText>(R.id.editText),
            requireChild<AppCompatTextView>(R.id.hint),
            requireChild<MaterialTextView>(R.id.ratedValue)
        )

        // Each listener gets this group, so clicks, focus and touches on the children are handled
        // with access to the whole group.
        binding.currencyPickCode.setOnClickListener(MultiClickListener(this))
        binding.editText.setOnFocusChangeListener(MoneyEditTextFocusListener(this, context))
        // Brings up a numeric keyboard that also allows a decimal separator.
        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.editText.setOnTouchListener(TouchDispatchListener(this))
    }

    /**
     * Must run before typed text is formatted, because the field has no CurrencyTextWatcher until
     * this is called.
     */
    fun applyCurrency(currency: Currency = Currency.NONE,
                      fractionDigits: Int = 2
    ) {
        this.currency = currency
        this.fractionDigits = fractionDigits

        prefixLength = currency.symbol.length + 1

        // Dropping the previous watcher first means repeated calls leave exactly one
        // CurrencyTextWatcher on the field.
        binding.editText.removeTextChangedListener(textWatcher)

        textWatcher = CurrencyTextWatcher(binding.editText, currency, fractionDigits)
        binding.editText.addTextChangedListener(textWatcher)
        // Existing text is rewritten after the new watcher is attached, so the watcher sees the
        // rewrite; e.g. "12.50" followed by the old symbol becomes "12.50", a space and the new
        // symbol, or just "12.50" for NONE.
        if (binding.editText.getTextString().isNotEmpty()) {
            binding.editText.setTextValue(getSanitizedAmount() + if (currency != Currency.NONE) " " + currency.symbol else "")
        }
    }

    /**
     * Red is used whenever hasFocus is true and the field is non-empty; otherwise the field turns
     * grey if approximate, or gets the selector colours. The bottom value only switches between
     * red and grey, and only when changeBottomTextAsWell is true.
     */
    fun updateTextColor(hasFocus: Boolean, changeBottomTextAsWell: Boolean) {
        val errorColor = hasFocus && getText().isNotEmpty()
        if (changeBottomTextAsWell) {
            binding.bottomValue.setTextColor(if (errorColor) getColor(this, R.color.bright_red) else getColor(this, R.color.dark_blue_grey))
        }
        if (errorColor) {
            binding.editText.setTextColor(getColor(this, R.color.bright_red))
        } else if (approximate) {
            binding.editText.setTextColor(getColor(this, R.color.dark_blue_grey))
        } else {
            val colors: ColorStateList = context.getColorStateList(R.color.edit_text_color_selector)
            binding.editText.setTextColor(colors)
        }
    }

    /**
     * Returns an empty sequence when the label holds no text.
     */
    fun getCurrencyCodeValue(): CharSequence {
        return binding.currencyCode.text ?: ""
    }

    fun getCurrencyPickCodeValue(): CharSequence {
        return binding.currencyPickCode.text ?: ""
    }

    /**
     * A field with no digits reads as zero, because getSanitizedAmount returns "0" in that case.
     */
    fun getMoneyAmount(): BigDecimal {
        return parseSanitizedAmount(getSanitizedAmount())
    }

    fun getRatedValue(): CharSequence {
        return binding.ratedValue.text
    }

    fun getText(): String {
        return binding.editText.getTextString()
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Only a state written by onSaveInstanceState carries the field text; any other state
        // restores just the superclass part.
        if (state is NagaEditTextGroupState) {
            binding.editText.setTextValue(state.editTextValue)
        }
    }

    public override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return NagaEditTextGroupState(superState, binding.editText.getTextString())
    }

    /**
     * The cases are tried in order, so an account that counts as a card is shown as a card even if
     * it is also crypto or trading. The cast relies on isCard. An account matching no case still
     * makes the bottom text visible, but empty.
     */
    fun setAccount(account: PaymentAccount) {
        val text = when {
            account.isCard() -> {
                // Shows the last four characters of the card number in the physical or virtual
                // card string.
                val card = account as Card
                context.getString(
                    if (card.isPhysicalCard())
                        R.string.select_account_header_physical_card_f
                    else
                        R.string.select_account_header_virtual_f,
                    card.number.takeLast(4)
                )
            }
            account.isCrypto() -> {
                account.currency.currencyName
            }
            account.isTrading() -> {
                account.name + ", " + account.number
            }
            else -> ""
        }

        setBottomText(text)
    }

    /**
     * Prefixes "≈" and sets grey directly, so the text is styled correctly before any
     * updateTextColor call.
     */
    fun setApproxMoneyValue(value: BigDecimal) {
        approximate = true
        binding.editText.setTextColor(getColor(this, R.color.dark_blue_grey))
        binding.editText.setTextValue("≈${value.formatAmount(fractionDigits, useGrouping = true, currency = currency)}")
    }

    fun setBalanceLabel(label: String) {
        binding.balanceLabel.text = label
    }

    fun setBottomEndText(text: CharSequence) {
        binding.bottomValueEnd.setVisible()
        binding.bottomValueEnd.text = text
    }

    fun setBottomText(text: CharSequence) {
        binding.bottomValue.setVisible()
        binding.bottomValue.text = text
    }

    fun setCurrencyCodeValue(value: CharSequence) {
        binding.currencyPickCode.setGone()
        binding.currencyCode.setVisible()
        binding.currencyCode.text = value
    }

    fun setCurrencyPickCodeValue(value: CharSequence) {
        binding.currencyPickCode.setVisible()
        binding.currencyCode.setGone()
        binding.currencyPickCode.text = value
    }

    fun setHintText(text: String) {
        binding.hint.setVisible()
        binding.hint.text = text
    }

    /**
     * Resets the colour to the selector that updateTextColor uses in its plain case, and writes
     * the amount without a prefix.
     */
    fun setPreciseMoneyValue(value: BigDecimal) {
        approximate = false
        binding.editText.setTextColor(context.getColorStateList(R.color.edit_text_color_selector))
        binding.editText.setTextValue(value.formatAmount(fractionDigits, useGrouping = true, currency = currency))
    }

    /**
     * The rated value is shown only when it is non-empty and the field holds non-blank text. Its
     * end margin is the measured width of the current field text plus a fixed extra from DisplayUnits.dpToPx, so
     * it moves as the amount grows.
     */
    fun setRatedValue(sequence: CharSequence) {
        binding.ratedValue.setVisibleOrGone(sequence.isNotEmpty() && getText().isNotBlank())
        binding.ratedValue.text = sequence

        val params = (binding.ratedValue.layoutParams as ViewGroup.MarginLayoutParams)
        val bounds = Rect()
        binding.editText.paint.getTextBounds(getText(), 0, getText().length, bounds)
        params.marginEnd = bounds.width() + DisplayUnits.dpToPx(context, 10)
        binding.ratedValue.layoutParams = params
    }

    /**
     * The field is focused before the text is set, so the text lands in a focused field.
     */
    fun setText(value: String) {
        binding.editText.requestFocus()
        binding.editText.setText(value)
    }

    /**
     * Locking disables the field and removes its focus; unlocking enables it and requests focus at
     * once.
     */
    fun setUnlocked(value: Boolean) {
        unlocked = value
        binding.editText.isEnabled = unlocked
        if (unlocked) {
            binding.editText.requestFocus()
        } else {
            binding.editText.clearFocus()
        }
    }

    /**
     * Works in two passes. The first pass keeps only digits, '.' and ','. The second pass also
     * removes the separators, only to check whether any digit is left. E.g. "≈1,234.50" followed
     * by a symbol gives "1,234.50", while ".," gives "0".
     */
    fun getSanitizedAmount(): String {
        val patternIncorrectChars = Pattern.compile("[^0-9.,]")
        val matcherIncorrectChars = patternIncorrectChars.matcher(
            getText()
        )
        val sanitizedNumber: String = matcherIncorrectChars.replaceAll("")
        val patternWrongChars = Pattern.compile("[.,]")
        val matcherWrongChars = patternWrongChars.matcher(sanitizedNumber)
        val result = matcherWrongChars.replaceAll("")
        return if (result.isNotEmpty()) sanitizedNumber else "0"
    }

    val editText
            get() = binding.editText

    /**
     * True only while this group is visible, the field is enabled and the field holds focus.
     */
    val isInputActive
            get() = isVisible && binding.editText.isEnabled && binding.editText.hasFocus()

    fun setBalanceFromAccount(account: PaymentAccount) {
        setBalance(account.balance, account.currency)
    }

    /**
     * Same as setBalanceFromAccount.
     */
    fun applyBalanceFromAccount(account: PaymentAccount) = setBalanceFromAccount(account)

    /** Puts [amount] into the field as if typed, so the field reads it back (quick-amount buttons). */
    fun setMoneyAmount(amount: BigDecimal) = setText(amount.toPlainString())

    fun setBalanceText(balanceString: String) {
        binding.balanceLabel.setVisible()
        binding.balanceValue.setVisible()
        binding.balanceValue.text = balanceString
    }

    /**
     * Fiat balances show up to 2 fraction digits and others up to 8, with no forced trailing
     * zeros; e.g. 10.50 in a fiat currency can read "10.5".
     */
    fun setBalance(balance: BigDecimal, currency: Currency) {
        val balanceString =
            "${balance.formatAmount(fractionDigits = (if (currency.isFiat()) 2 else 8), minFractionDigits = 0, useGrouping = true, currency = currency)}"

        setBalanceText(balanceString)
    }

    /**
     * Rewrites the field to its stripped form, dropping any symbol or "≈"; with no digits it
     * writes "0".
     */
    fun refreshText() {
        binding.editText.setTextValue(getSanitizedAmount())
    }

    /**
     * Saved state that carries the superclass state and the field text.
     */
    class NagaEditTextGroupState(
        val parcelable: Parcelable?,
        val editTextValue: String
    ) : View.BaseSavedState(parcelable) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NagaEditTextGroupState?> =
                object : Parcelable.Creator<NagaEditTextGroupState?> {
                    // Fields are read in the order writeToParcel writes them: the super state,
                    // then the text. The text is always written from a non-null String.
                    override fun createFromParcel(source: Parcel): NagaEditTextGroupState {
                        return NagaEditTextGroupState(
                            source.readParcelable<Parcelable>(NagaEditTextGroupState::class.java.classLoader),
                            source.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<NagaEditTextGroupState?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * The write order must match createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(parcelable, flags)
            dest.writeString(editTextValue)
        }

        override fun describeContents() = 0
    }

    companion object {
        @JvmField
        val defaultFlags = 0

        const val DEFAULT_MODE = 0
    }
}

// The field writes '.' as the decimal point (CurrencyTextWatcher reads a typed ',' as one). When
// both kinds appear the last is the decimal one; a single kind counts as decimal only if it
// appears once.
internal fun parseSanitizedAmount(text: String): BigDecimal {
    val lastDot = text.lastIndexOf('.')
    val lastComma = text.lastIndexOf(',')
    // E.g. "1,234.50" has both kinds, so the dot at 5 is the decimal and the result is 1234.50.
    // "1,234" has one comma, which gives 1.234. "1,234,567" repeats the comma, so there is no
    // decimal and the result is 1234567.
    val decimalIndex = when {
        lastDot >= 0 && lastComma >= 0 -> maxOf(lastDot, lastComma)
        lastDot >= 0 -> if (text.indexOf('.') == lastDot) lastDot else -1
        lastComma >= 0 -> if (text.indexOf(',') == lastComma) lastComma else -1
        else -> -1
    }
    val builder = StringBuilder()
    // Every separator except the chosen one is dropped, and the chosen one is written as '.', the
    // form BigDecimal accepts.
    text.forEachIndexed { index, ch ->
        if (index == decimalIndex) builder.append('.') else if (ch.isDigit()) builder.append(ch)
    }
    return BigDecimal(builder.toString())
}
