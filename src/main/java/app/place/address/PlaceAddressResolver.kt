/*
 * Resolves the device's current place to a RegistrationAddress through a Places client and hands
 * it once to a stored callback. fetchAddress stores the scope and callback, then starts a
 * current-place request whose PlacesCompleteListener later calls deliver with either a parsed or
 * an empty address. A second fetchAddress before delivery overwrites the stored scope and
 * callback, so only the latest caller is answered.
 */
package app.place.address

import android.annotation.SuppressLint
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive

class PlaceAddressResolver(val placesClient: PlacesClient) : AddressFetcher {

    private var lifecycle: CoroutineScope = GlobalScope
    private var onComplete:  (RegistrationAddress) -> Unit = EmptyAddressCallback

    @SuppressLint("MissingPermission")
    override fun fetchAddress(lifecycle: CoroutineScope, callback: (RegistrationAddress) -> Unit) {
        this.lifecycle = lifecycle
        this.onComplete = callback

        // Only ID and TYPES are requested, which is what the listener needs to pick an
        // establishment and fetch its details.
        val currentLocation = FindCurrentPlaceRequest.newInstance(listOf(Place.Field.ID, Place.Field.TYPES))
        placesClient
            .findCurrentPlace(currentLocation)
            .addOnCompleteListener(PlacesCompleteListener(this, PlacesCompleteListener.Step.FETCH_CURRENT_PLACES))
    }

    fun deliver(address: RegistrationAddress) {
        // The callback runs only while the caller's scope is still active, so a finished screen
        // gets no result.
        if (lifecycle.isActive) {
            onComplete(address)
        }
        // Both fields are reset after each delivery so the callback and scope are not kept
        // afterwards.
        onComplete = ClearAddressCallback
        lifecycle = GlobalScope
    }

    private object EmptyAddressCallback : (RegistrationAddress) -> Unit {
        override fun invoke(p1: RegistrationAddress) { }
    }

    private object ClearAddressCallback : (RegistrationAddress) -> Unit {
        override fun invoke(p1: RegistrationAddress) { }
    }
}
