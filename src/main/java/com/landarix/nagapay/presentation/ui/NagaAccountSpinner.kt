/*
 * Account picker field that shows the selected payment account's name and currency flag, an
 * optional hint, and a balance label. The hint hides itself whenever its text is empty. setEnabled
 * greys the name text and removes the arrow, so a disabled field does not look selectable.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.ViewAccountSpinnerBinding
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.PaymentAccount
import app.nav.args2.LoadingStyle
import app.ui.util.getColor
import app.ui.util.setVisibleOrGone
import app.ui.util.withStyledAttributes

class NagaAccountSpinner : ConstraintLayout {

    val binding: ViewAccountSpinnerBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_account_spinner, this, false)
        addView(view)
        binding = ViewAccountSpinnerBinding.bind(view)
        // The first styled attribute supplies the hint. A missing value becomes empty, which hides
        // the hint.
        withStyledAttributes(attrs, LoadingStyle.accountSpinnerAttrs) {
            setHintText(getString(0) ?: "")
        }
    }

    fun setAccount(account: PaymentAccount) {
        // Card accounts are cast to Card. The name fills the physical or virtual format with the
        // last four digits, so a number ending in 4444 passes "4444".
        if(account.isCard) {
            binding.nameText.text = context.getString(
                if ((account as Card).isPhysicalCard) {
                    R.string.select_account_header_physical_card_f
                } else {
                    R.string.select_account_header_virtual_f
                },
                account.number.takeLast(4)
            )
        } else if(account.isCrypto) {
            binding.nameText.text = account.currency.currencyName
        }

        binding.flagImage.setImageResource(account.currency.icon)
    }

    fun getHintText(): String = binding.hint.text.toString()

    fun setBalanceLabel(label: String) {
        binding.balanceLabel.text = label
    }

    fun setHintText(value: String) {
        binding.hint.text = value
        // Visibility is derived from the text just set, so an empty string hides the hint and any
        // other text shows it.
        binding.hint.setVisibleOrGone(getHintText().isNotEmpty())
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled fields use the faded grey text colour and hide the dropdown arrow.
        binding.nameText.setTextColor(getColor(if(enabled) R.color.black else R.color.dark_blue_grey_50))
        binding.arrow.setVisibleOrGone(enabled)
    }

}
