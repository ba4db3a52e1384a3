/*
 * Welcome screen with two buttons, each given a WelcomeClickListener built from this fragment and
 * its own integer code; it loads no data and builds no views of its own.
 */
package com.landarix.nagapay.presentation.auth.welcome

import app.base.BaseFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentWelcomeBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.ui.util.applySharedAxisXTransition
import ui.welcome.WelcomeClickListener

class WelcomeFragment : BaseFragment(R.layout.fragment_welcome) {

    private val binding by viewBinding(FragmentWelcomeBinding::bind)

    init {
        // Called from init so it runs once per instance, before any lifecycle callback.
        applySharedAxisXTransition()
    }

    override fun initViews() = Unit

    override fun loadData() = Unit

    override fun onDataBound() {
        binding.haveAccount.setOnClickListener(WelcomeClickListener(this, 0))
        binding.signUp.setOnClickListener(WelcomeClickListener(this, 1))
    }

}
