// Stand-in for the Google Places SDK (see api/Places.kt): finds the built-in place nearest to the last known location.
package com.google.android.libraries.places.api.net

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood

class PlacesClient internal constructor(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun findCurrentPlace(request: FindCurrentPlaceRequest): Task<FindCurrentPlaceResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val here = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            return Tasks.forException(e)
        } ?: return Tasks.forResult(FindCurrentPlaceResponse(emptyList()))
        val likelihoods = KNOWN.map { known ->
            val distance = FloatArray(1)
            Location.distanceBetween(here.latitude, here.longitude, known.lat, known.lng, distance)
            PlaceLikelihood(known.place, 1.0 / (1.0 + distance[0] / 1000.0))
        }.sortedByDescending { it.likelihood }
        return Tasks.forResult(FindCurrentPlaceResponse(likelihoods))
    }

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val known = KNOWN.firstOrNull { it.place.id == request.placeId }
            ?: return Tasks.forException(IllegalArgumentException("Unknown place ${request.placeId}"))
        return Tasks.forResult(FetchPlaceResponse(known.place))
    }

    private class Known(val lat: Double, val lng: Double, val place: Place)

    private companion object {
        fun place(id: String, lat: Double, lng: Double, number: String, street: String, city: String, postCode: String,
                  country: String, countryCode: String) = Known(lat, lng, Place(id, listOf(Place.Type.ESTABLISHMENT),
            AddressComponents(listOf(
                AddressComponent(number, number, listOf("street_number")),
                AddressComponent(street, street, listOf("route")),
                AddressComponent(city, city, listOf("locality", "political")),
                AddressComponent(postCode, postCode, listOf("postal_code")),
                AddressComponent(country, countryCode, listOf("country", "political"))
            ))))

        val KNOWN = listOf(
            place("builtin-london", 51.5079, -0.0877, "1", "London Bridge Street", "London", "SE1 9GF", "United Kingdom", "GB"),
            place("builtin-berlin", 52.5163, 13.3777, "1", "Pariser Platz", "Berlin", "10117", "Germany", "DE"),
            place("builtin-madrid", 40.4168, -3.7038, "1", "Puerta del Sol", "Madrid", "28013", "Spain", "ES"),
            place("builtin-bucharest", 44.4355, 26.1025, "1", "Piata Unirii", "Bucharest", "030119", "Romania", "RO"),
            place("builtin-limassol", 34.6786, 33.0413, "1", "Anexartisias", "Limassol", "3036", "Cyprus", "CY")
        )
    }
}
