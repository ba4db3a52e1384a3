/*
 * Koin lookup behind the fragment's lazy viewModel, resolving RecipientsViewModel from the owner's
 * ViewModelStore with no qualifier or parameters.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.recipients.RecipientsViewModel

class ViewModelResolver(private val owner: ViewModelStoreOwner) : () -> RecipientsViewModel {

    override fun invoke() = owner.getViewModel(null, RecipientsViewModel::class, null)
}
