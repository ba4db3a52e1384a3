/*
 * Describes a LinkedHashMap as a map with the given key and value descriptors.
 */
package app.serialization

import app.serial.SerialDescriptor

internal class LinkedHashMapSerialDescriptor(keyDesc: SerialDescriptor, valueDesc: SerialDescriptor) :
    MapLikeSerialDescriptor("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
