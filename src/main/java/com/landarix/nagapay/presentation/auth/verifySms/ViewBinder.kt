/*
 * Binds an already inflated verify-SMS fragment view to FragmentVerifySmsBinding, as the
 * viewBinding delegate needs a View-to-binding function.
 */
package com.landarix.nagapay.presentation.auth.verifySms

import android.view.View
import com.landarix.nagapay.databinding.FragmentVerifySmsBinding

object ViewBinder : (View) -> FragmentVerifySmsBinding {
    override fun invoke(view: View): FragmentVerifySmsBinding {
        return FragmentVerifySmsBinding.bind(view)
    }
}
