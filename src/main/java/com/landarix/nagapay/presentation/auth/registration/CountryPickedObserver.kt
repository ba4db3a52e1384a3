/*
 * Turns a country id returned by the country picker into a chat reply. The id is looked up among
 * the view model's countries, and a match is shown in the phone input and then passed on as the
 * user's reply.
 */
package com.landarix.nagapay.presentation.auth.registration

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

/** CountryPicker dialog callback. */
internal class CountryPickedObserver(
    private val fragment: RegistrationChatFragment,
    private val handle: SavedStateHandle
) : Observer<Int> {
    override fun onChanged(result: Int?) {
        if (result != null) {
            fragment.chatViewModel.countries
                .firstOrNull { it.countryId == result }
                ?.let {
                    fragment.binding.chatInput.phoneCountry = it
                    fragment.chatViewModel.processUserReply(it)
                }
            // The key is cleared even when no country has that id, so an unknown id is dropped and
            // not kept for later.
            handle.getLiveData<Int>("arg_picked_country_id").value = null
        }
    }
}
