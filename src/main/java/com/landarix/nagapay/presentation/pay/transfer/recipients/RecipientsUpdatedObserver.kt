/*
 * Reacts to a non-null "recipients_updated" flag by starting the skeleton loader, then sets the
 * flag back to null so each update fires once.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

class RecipientsUpdatedObserver(
    private val savedStateHandle: SavedStateHandle,
    private val fragment: RecipientsFragment,
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        if (value == null) return
        fragment.binding.skeleton.startLoading()
        savedStateHandle.getLiveData<Boolean>("recipients_updated").value = null
    }
}
