/*
 * Delivers the plan chosen on the plan screen to the chat view model as the user's reply. It then
 * clears "request_select_plan" so a later re-observe does not send the plan again.
 */
package com.landarix.nagapay.presentation.auth.registration

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.landarix.nagapay.presentation.entity.NagaPlanType

internal class SelectPlanObserver(
    private val fragment: RegistrationChatFragment,
    private val handle: SavedStateHandle
) : Observer<NagaPlanType> {
    override fun onChanged(result: NagaPlanType?) {
        if (result != null) {
            fragment.chatViewModel.processUserReply(result)
            handle.getLiveData<NagaPlanType>("request_select_plan").value = null
        }
    }
}
