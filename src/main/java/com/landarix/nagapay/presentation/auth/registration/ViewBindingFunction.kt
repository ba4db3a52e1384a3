/*
 * Builds the registration chat layout's generated view binding from an inflated view. The fragment
 * passes this object to its viewBinding delegate.
 */
package com.landarix.nagapay.presentation.auth.registration

import android.view.View
import com.landarix.nagapay.databinding.FragmentRegistrationChatBinding

internal object ViewBindingFunction : (View) -> FragmentRegistrationChatBinding {
    override fun invoke(view: View): FragmentRegistrationChatBinding {
        return FragmentRegistrationChatBinding.bind(view)
    }
}
