/*
 * Handles clicks on the top-up trading screen, choosing the action from the id given at
 * construction. Id 0 opens the account picker. Ids 1 to 3 and any other value fill the amount
 * field with one of four template amounts.
 */
package app.presentation.topup

import android.view.View
import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import com.landarix.nagapay.presentation.pay.topupTrading.TopUpTradingFragment

class TopUpClickListener(val fragment: TopUpTradingFragment, val id: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (id) {
                // Only cards with isActive set are passed. Because getCards yields an empty list
                // until the cards load successfully, the picker can open with an empty array.
                0 -> fragment.navigateSafely(
                    NavigateToSelectAccount(
                        SelectAccountDialogType.TOP_UP_INTERNAL,
                        fragment.viewModel.getCards().filter { it.isActive }.toTypedArray<PaymentAccount>()
                    )
                )

                1 -> fragment.binding.edtAmount.setText(fragment.TEMPLATE_AMOUNT_1.toString())

                2 -> fragment.binding.edtAmount.setText(fragment.TEMPLATE_AMOUNT_2.toString())
                3 -> fragment.binding.edtAmount.setText(fragment.TEMPLATE_AMOUNT_3.toString())
                else -> fragment.binding.edtAmount.setText(fragment.TEMPLATE_AMOUNT_4.toString())
            }
        }
    }
