/*
 * Screen built from fragment_account_not_upgraded that plays an animated image and passes taps on
 * its OK button to a ScreenClickListener bound to this fragment, with no data to load.
 */
package com.landarix.nagapay.presentation.main.galneVan.accountNotUpgraded

import android.view.View
import app.base.BaseFragment
import app.ui.navigation.ScreenClickListener
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGifWithOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentAccountNotUpgradedBinding
import com.landarix.nagapay.presentation.base.viewBinding

class AccountNotUpgradedFragment :
    BaseFragment(R.layout.fragment_account_not_upgraded) {

    /**
     * Bound through the ViewBinder object, which wraps the generated bind call for this layout.
     */
    private val binding: FragmentAccountNotUpgradedBinding by viewBinding(ViewBinder)

    init {
        // Run in init, at construction, so the shared-axis X transition is set before the fragment
        // is shown.
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.image.loadGifWithOptions(
            R.drawable.anim_country_is_not_supported,
        )
    }

    override fun loadData() = Unit

    override fun onDataBound() {
        binding.okButton.setOnClickListener(ScreenClickListener(this))
    }

    /**
     * A named object implementing the function type; it only calls the generated bind on the view
     * it is given.
     */
    private object ViewBinder : (View) -> FragmentAccountNotUpgradedBinding {
        override fun invoke(p1: View) = FragmentAccountNotUpgradedBinding.bind(p1)
    }
}
