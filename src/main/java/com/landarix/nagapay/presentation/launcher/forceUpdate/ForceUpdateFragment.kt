/*
 * Shows a fixed update prompt: initViews loads an animated GIF and onDataBound hands update-button
 * clicks to a ScreenClickListener built on this fragment, while loadData is empty, so nothing is
 * fetched.
 */
package com.landarix.nagapay.presentation.launcher.forceUpdate

import app.base.BaseFragment
import app.ui.navigation.ScreenClickListener
import app.ui.util.loadGifWithOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentForceUpdateBinding
import com.landarix.nagapay.presentation.base.viewBinding

class ForceUpdateFragment : BaseFragment(R.layout.fragment_force_update) {

    private val binding by viewBinding(FragmentForceUpdateBinding::bind)

    override fun initViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_update_your_app)
    }

    override fun onDataBound() {
        binding.updateButton.setOnClickListener(ScreenClickListener(this))
    }

    override fun loadData() {
    }
}
