/*
 * Gets the registration chat view model through Koin's getViewModel, scoped to the given
 * ViewModelStoreOwner, with no qualifier and no parameters. The fragment uses it as the
 * initializer of its lazy chatViewModel.
 */
package com.landarix.nagapay.presentation.auth.registration

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.registration.chat.RegistrationChatViewModel

internal class ChatViewModelProvider(private val owner: ViewModelStoreOwner) : () -> RegistrationChatViewModel {
    override fun invoke(): RegistrationChatViewModel {
        val viewModelClass = RegistrationChatViewModel::class
        return owner.getViewModel(
            null,
            viewModelClass,
            null
        )
    }
}
