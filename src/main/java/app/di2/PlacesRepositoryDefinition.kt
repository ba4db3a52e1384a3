package app.di2

import app.place.address.PlaceAddressResolver
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.jvm.internal.Lambda

    internal object PlacesRepositoryDefinition : Lambda<PlaceAddressResolver>(2), Function2<qk.a_2, nk.a_2, PlaceAddressResolver> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): PlaceAddressResolver {
            // Needs a PlacesClient from scope; if that lookup builds one through
            // Places.createClient, Places must already be initialized.
            return PlaceAddressResolver(placesClient = scope.a(PlacesClient::class, null, null) as PlacesClient)
        }
    }
