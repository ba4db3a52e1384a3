/*
 * Turns an inflated fragment_mfa_code view into its generated binding; the fragment's viewBinding
 * delegate takes it as a function.
 */
package com.landarix.nagapay.presentation.main.profile.mfaFlow.code

import android.view.View
import com.landarix.nagapay.databinding.FragmentMfaCodeBinding

internal object ViewBinder : (View) -> FragmentMfaCodeBinding {

    override fun invoke(view: View): FragmentMfaCodeBinding {
        return FragmentMfaCodeBinding.bind(view)
    }

}
