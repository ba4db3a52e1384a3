/*
 * Bottom sheet that shows five fixed tier limits as whole amounts and closes from its close
 * button. setupViews writes each limit into its text field, and setupListeners wires the button to
 * dismiss.
 */
package com.landarix.nagapay.presentation.main.home.topUp.transferInfo

import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.databinding.DialogTransferInfoBinding
import app.extensions.formatAmount
import java.math.BigDecimal

class TransferInfoDialog : BaseBottomSheetFragment() {

    /**
     * Inflated on first access without any locking, so the binding must only be touched from the
     * UI thread.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) { DialogTransferInfoBinding.inflate(layoutInflater) }

    /**
     * Bronze and silver are both zero, so those two rows show 0.
     */
    private val bronzeLimit = BigDecimal.ZERO
    private val silverLimit = BigDecimal.ZERO
    private val goldLimit = BigDecimal(1000)
    private val diamondLimit = BigDecimal(2000)
    private val crystalLimit = BigDecimal(4000)

    override val isFitToContent: Boolean = false

    override fun setupViews() {
        binding.run {
            // Passing maxFractionDigits = 0 asks for no decimal part, so 1000 is shown without
            // fraction digits.
            bronzeValue.text = bronzeLimit.formatAmount(maxFractionDigits = 0)
            silverValue.text = silverLimit.formatAmount(maxFractionDigits = 0)
            goldValue.text = goldLimit.formatAmount(maxFractionDigits = 0)
            crystalValue.text = crystalLimit.formatAmount(maxFractionDigits = 0)
            diamondValue.text = diamondLimit.formatAmount(maxFractionDigits = 0)
        }
    }

    override fun setupListeners() {
        binding.close.setOnClickListener { dismiss() }
    }

    companion object {
        const val ZERO = 0
    }
}
