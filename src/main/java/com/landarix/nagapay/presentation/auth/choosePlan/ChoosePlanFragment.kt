/*
 * Shows the plan comparison screen. The isEuro navigation argument picks NagaPlans.SEPA or
 * NagaPlans.FASTER, and initViews fills the price cells from that plan, turning empty values into
 * free labels. onDataBound consumes back presses and wires the switch and three clickable views to
 * listeners that get this fragment.
 */
package com.landarix.nagapay.presentation.auth.choosePlan

import androidx.activity.addCallback
import app.base.BaseFragment
import kyc.NagaPlans
import choosePlan.ChoosePlanClickListener
import choosePlan.ChoosePlanFragmentArgs
import choosePlan.MfaSwitchChangeListener
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import androidx.navigation.fragment.navArgs

class ChoosePlanFragment : BaseFragment(R.layout.fragment_choose_plan) {

    private val navArgs by navArgs<ChoosePlanFragmentArgs>()
    /**
     * Resolved once, on first access, because lazy caches it. The navigation arguments must be
     * readable by then.
     */
    val plan by lazy {
        if (navArgs.isEuro) {
            NagaPlans.SEPA
        } else {
            NagaPlans.FASTER
        }
    }
    val binding by viewBinding(viewBinder = ViewBinder)

    override fun initViews() {
        binding.labelSepa.setText(
            if (navArgs.isEuro) {
                R.string.choose_plan_option_sepa_transfers
            } else {
                R.string.choose_plan_option_faster_transfers
            }
        )
        // Inside run, the plan's fields are in scope. The pricePremium cell shows
        // pricePremiumYearly, the pricePremiumYearly cell shows pricePremiumYearlyFull, and
        // pricePremiumMonthly shows pricePremium.
        plan.run {
            binding.priceBasic.text = priceBasic.formatPrice()
            binding.pricePremium.text = pricePremiumYearly.formatPrice()
            binding.pricePremiumMonthly.text = pricePremium.formatPrice()
            binding.pricePremiumYearly.text = pricePremiumYearlyFull.formatPrice()
            binding.debitBasic.text = debitBasic.formatPrice()
            binding.debitPremium.text = debitPremium.formatPrice()
            binding.localPosBasic.text = localPosBasic.formatPrice()
            binding.localPosPremium.text = localPosPremium.formatPrice()
            binding.transferTradingBasic.text = transferTradingBasic.formatTransferPrice()
            binding.transferTradingPremium.text = transferTradingPremium.formatTransferPrice()
            binding.sepaBasic.text = transferExternalBasic.formatTransferPrice()
            binding.sepaPremium.text = transferExternalPremium.formatTransferPrice()
        }

    }


    override fun onDataBound() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Until then,
        // back presses go to BackPressHandler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = BackPressHandler)

        binding.yearlySwitch.setOnCheckedChangeListener(MfaSwitchChangeListener(this))

        // The index tells the shared listener which view was tapped: 0 for basic, 1 for premium, 2
        // for full pricing.
        binding.basicButton.setOnClickListener(ChoosePlanClickListener(this, 0))
        binding.premiumButton.setOnClickListener(ChoosePlanClickListener(this, 1))
        binding.fullPricing.setOnClickListener(ChoosePlanClickListener(this, 2))
    }

    override fun loadData() {}

    /** Euro (SEPA) pricing, else UK pricing. */
    val isEuro: Boolean get() = navArgs.isEuro


    /**
     * Example: "" becomes the choose_plan_free text, while "4.99" or a blank " " is returned
     * unchanged. formatTransferPrice works the same way with its own text.
     */
    private fun String.formatPrice() = when {
        isEmpty() -> {
            getString(R.string.choose_plan_free)
        }

        else -> {
            this
        }
    }

    private fun String.formatTransferPrice() = when {
        isEmpty() -> {
            getString(R.string.choose_plan_free_transfers)
        }

        else -> {
            this
        }
    }
}
