package com.landarix.nagapay.presentation.main.home.cardPinError

import androidx.fragment.app.DialogFragment

/**
 * The dialog behind app.cardpin.click.CardPinErrorClickListener: its buttons dismiss it, the
 * support one then opens the support messenger. Nothing in the code shows it (a wrong CVV on the
 * PIN request reaches the error snackbar, whose action also opens support).
 */
class CardPinErrorDialog : DialogFragment() {

    companion object {
        const val ZERO = 0
    }
}
