/*
 * Contract for looking up an address and handing it to a callback.
 */
package app.place.address

import com.landarix.nagapay.presentation.entity.RegistrationAddress
import kotlinx.coroutines.CoroutineScope

interface AddressFetcher {
    fun fetchAddress(lifecycle: CoroutineScope, callback: (RegistrationAddress) -> Unit)
}
