/*
 * Builds a PlaceAddressResolver around the PlacesClient returned by scope.a, passed as
 * placesClient. Nothing from the ParametersHolder is used, so resolvers differ only in the client
 * they receive.
 */
package app.di2

import app.place.address.PlaceAddressResolver
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

    internal object PlacesRepositoryDefinition : Lambda<PlaceAddressResolver>(2), Function2<Scope, ParametersHolder, PlaceAddressResolver> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): PlaceAddressResolver {
            return PlaceAddressResolver(placesClient = scope.a(PlacesClient::class, null, null) as PlacesClient)
        }
    }
