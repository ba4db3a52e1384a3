package app.serialization

import app.serial.SerialDescriptor

/**
 * A descriptor that keeps the set of its element names.
 */
interface CachedNames {
    fun cachedSerialNames(): Set<String>
}

/**
 * Copies the descriptors into an array, in list order.
 */
fun toDescriptorArray(descriptors: List<SerialDescriptor>): Array<SerialDescriptor> = descriptors.toTypedArray()
