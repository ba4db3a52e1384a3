package app.pay

import android.view.View
import android.widget.TextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup
import java.math.BigDecimal

// NewMoneyEditTextGroup exposes Java-style accessors (getMoneyAmount(), setHintText(..),
// onHasFocusListener as a property); the exchange, transfer, withdraw and top-up screens use the
// property / setter-call forms. Each form below forwards to the widget's own member.

/** The typed amount; 0 when the field holds no digits. */
val NewMoneyEditTextGroup.moneyAmount: BigDecimal
    get() = getMoneyAmount()

/** The label above the field. */
var NewMoneyEditTextGroup.hintText: String
    get() = findViewById<TextView>(R.id.hint).text.toString()
    set(value) = setHintText(value)

/** The label in front of the balance. */
var NewMoneyEditTextGroup.balanceLabel: String
    get() = findViewById<TextView>(R.id.balanceLabel).text.toString()
    set(value) = setBalanceLabel(value)

var NewMoneyEditTextGroup.currencyPickCodeValue: CharSequence
    get() = getCurrencyPickCodeValue()
    set(value) = setCurrencyPickCodeValue(value)

var NewMoneyEditTextGroup.currencyCodeValue: CharSequence
    get() = getCurrencyCodeValue()
    set(value) = setCurrencyCodeValue(value)

/** Writes an exact amount (selector colours); reads back the typed amount. */
var NewMoneyEditTextGroup.preciseMoneyValue: BigDecimal
    get() = getMoneyAmount()
    set(value) = setPreciseMoneyValue(value)

/** Writes an estimate ("≈", grey); reads back the amount without the marker. */
var NewMoneyEditTextGroup.approxMoneyValue: BigDecimal
    get() = getMoneyAmount()
    set(value) = setApproxMoneyValue(value)

/** The account named in the bottom line (setAccount); kept on the view so it can be read back. */
var NewMoneyEditTextGroup.account: PaymentAccount
    get() = getTag(R.id.bottomValue) as? PaymentAccount ?: PaymentAccount.EMPTY
    set(value) {
        setTag(R.id.bottomValue, value)
        setAccount(value)
    }

fun NewMoneyEditTextGroup.setOnHasFocusListener(listener: () -> Unit) {
    onHasFocusListener = listener
}

fun NewMoneyEditTextGroup.setOnCurrencyCodeClickListener(listener: () -> Unit) {
    onCurrencyCodeClickListener = listener
}

/** Formats the field for [currency] with the widget's default 2 fraction digits. */
fun NewMoneyEditTextGroup.updateCurrency(currency: Currency) = applyCurrency(currency)

fun NewMoneyEditTextGroup.setCurrency(currency: Currency) = applyCurrency(currency)

/** Shows or hides the bottom line, the one updateTextColor turns red. */
fun NewMoneyEditTextGroup.showError(visibility: Int) {
    findViewById<View>(R.id.bottomValue).visibility = visibility
}

/** updateTextColor with the bottom line coloured as well when [isMoneyView]. */
fun NewMoneyEditTextGroup.updateTextColor(hasError: Boolean, isMoneyView: Boolean) =
    updateTextColor(hasError, changeBottomTextAsWell = isMoneyView)

// NagaEditTextGroup (destination address field of the withdraw screen) in the same call forms.

fun NagaEditTextGroup.setText(value: String) {
    text = value
}

fun NagaEditTextGroup.setOnRightDrawableClickListener(listener: () -> Unit) {
    onRightDrawableClickListener = listener
}

// NagaMoneyEditTextGroup / NagaEditTextGroup call forms of the trader details screen.

/** Formats the field for [currency] with 2 fraction digits. */
fun NagaMoneyEditTextGroup.updateCurrency(currency: Currency) = updateCurrency(currency, 2)

fun NagaEditTextGroup.setHintText(text: String) {
    hintText = text
}
