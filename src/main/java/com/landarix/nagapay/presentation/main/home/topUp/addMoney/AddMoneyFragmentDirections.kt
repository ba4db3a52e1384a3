package com.landarix.nagapay.presentation.main.home.topUp.addMoney

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.topup.addmoney.NavigateToWebPayment
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TopUpViaCard

/** The add-money screen's navigation actions (top-up graph). */
class AddMoneyFragmentDirections private constructor() {

    companion object {
        /** To the payment method list (navigate_to_payment_method). */
        fun actionAddMoney2ToPaymentMethods(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_payment_method)

        /** To the card payment page of a created top-up (navigate_to_web_payment, arg topUp). */
        fun actionNavigateToWebPayment(topUp: TopUpViaCard): NavDirections = NavigateToWebPayment(topUp)
    }
}
