/*
 * Shows the create-PIN screen with an animated image and a continue button handled by
 * ScreenClickListener. It also watches its own back stack entry's saved state under
 * "request_create_pin". When a screen further on writes that key, CreatePinResultObserver passes
 * the result back to the previous entry.
 */
package com.landarix.nagapay.presentation.auth.createPin

import androidx.navigation.fragment.findNavController
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.databinding.FragmentAccountCreatePinBinding
import app.ui.navigation.ScreenClickListener
import app.ui.progress.ProgressFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGif

class CreatePinFragment : ProgressFragment(
    R.layout.fragment_account_create_pin
) {

    private val binding by viewBinding(FragmentAccountCreatePinBinding::bind)

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.image.loadGif(R.drawable.anim_activate_your_naga_card)
    }

    override fun onDataBound() {
        binding.continueButton.setOnClickListener(ScreenClickListener(this))
    }

    override fun loadData() {
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            val key = "request_create_pin"
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The
            // observer writes and clears the literal "request_create_pin" itself, so renaming this
            // key means changing it there too.
            savedStateHandle.getLiveData<Boolean>(key).observe(viewLifecycleOwner, CreatePinResultObserver(savedStateHandle, key, this@CreatePinFragment))
        }
    }

}
