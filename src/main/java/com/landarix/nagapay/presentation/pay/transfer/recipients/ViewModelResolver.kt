package com.landarix.nagapay.presentation.pay.transfer.recipients

import androidx.lifecycle.ViewModelStoreOwner
import injection.getViewModel
import recipients.RecipientsViewModel

class ViewModelResolver(private val owner: ViewModelStoreOwner) : () -> RecipientsViewModel {

    /**
     * Looks up RecipientsViewModel in the owner's ViewModelStore.
     */
    override fun invoke() = owner.getViewModel(null, RecipientsViewModel::class, null)
}
