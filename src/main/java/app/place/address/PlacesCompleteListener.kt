/*
 * Handles the two chained Places tasks that turn the current location into an address. The
 * FETCH_CURRENT_PLACES step picks a place and starts a details request listened to by a
 * FETCH_PLACE_DETAILS instance, which maps the address components into a RegistrationAddress. A
 * failed task or a missing establishment ends in deliver with the empty address.
 */
package app.place.address

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.landarix.nagapay.presentation.entity.RegistrationAddress

/**
 * The step decides which response type the task result is cast to, so each instance must be
 * attached to the matching request.
 */
class PlacesCompleteListener<T>(
    private val owner: PlaceAddressResolver,
    private val step: Step
) : OnCompleteListener<T> {

    enum class Step {
        FETCH_CURRENT_PLACES,
        FETCH_PLACE_DETAILS
    }

    override fun onComplete(task: Task<T>) {
        when (step) {
            Step.FETCH_CURRENT_PLACES -> {
                if (task.isSuccessful) {
                    val result = task.result as FindCurrentPlaceResponse
                    val firstEstablishment =
                        result.placeLikelihoods.firstOrNull { it.place.types?.contains(Place.Type.ESTABLISHMENT) == true }
                    if (firstEstablishment != null) {
                        val fetchPlaceRequest =
                            FetchPlaceRequest.newInstance(firstEstablishment.place.id!!, listOf(Place.Field.ADDRESS_COMPONENTS))
                        owner.placesClient
                            .fetchPlace(fetchPlaceRequest)
                            .addOnCompleteListener(PlacesCompleteListener(owner, Step.FETCH_PLACE_DETAILS))
                    } else {
                        owner.deliver(RegistrationAddress.EMPTY_ADDRESS)
                    }
                } else {
                    owner.deliver(RegistrationAddress.EMPTY_ADDRESS)
                }

            }
            Step.FETCH_PLACE_DETAILS -> {
                if (task.isSuccessful) {
                    try {
                        // A null component list makes the !! below throw, and the catch turns that
                        // into the empty address.
                        val result = (task.result as FetchPlaceResponse).place.addressComponents
                        val components = result!!.asList()

                        // Returns the first component whose types contain the given type string,
                        // or null when none does.
                        fun find(type: String) : AddressComponent? {
                            return components.firstOrNull { type in it.types }
                        }

                        // Missing components become empty strings; the country uses shortName
                        // while the other parts use name.
                        val countryCode = find("country")?.shortName ?: ""
                        val city = find("locality")?.name ?: ""
                        val streetName = find("route")?.name ?: ""
                        // The street number is appended to the street name on the first line.
                        val streetNumber = find("street_number")?.name ?: ""
                        val postCode = find("postal_code")?.name ?: ""

                        // Example: route "Main St" with no street_number gives "Main St ", which
                        // trim reduces to "Main St"; with both missing streetOne is "".
                        owner.deliver(
                            RegistrationAddress(
                                city = city,
                                zip = postCode,
                                streetOne = "$streetName $streetNumber".trim(),
                                countryCode = countryCode
                            )
                        )
                    } catch (exc: RuntimeException) {
                        owner.deliver(RegistrationAddress.EMPTY_ADDRESS)
                    }
                } else {
                    owner.deliver(RegistrationAddress.EMPTY_ADDRESS)
                }
            }
        }
    }
}
