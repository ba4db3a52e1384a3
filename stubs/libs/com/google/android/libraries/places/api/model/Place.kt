// Stand-in for the Google Places SDK (see api/Places.kt): the place model the app reads.
package com.google.android.libraries.places.api.model

class Place(val id: String?, val types: List<Type>?, val addressComponents: AddressComponents?) {
    enum class Field { ID, TYPES, ADDRESS_COMPONENTS }
    enum class Type { ESTABLISHMENT }
}

class PlaceLikelihood(val place: Place, val likelihood: Double)

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class AddressComponent(val name: String, val shortName: String?, val types: List<String>)
