/*
 * Walks a descriptor's child descriptors in index order by counting down elementsLeft. With 3
 * elements, next reads indices 0, 1 and 2, and then hasNext is false.
 */
package app.serial

internal class ElementIterator(private val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {

    private var elementsLeft = descriptor.elementsCount

    override fun hasNext(): Boolean = elementsLeft > 0

    override fun next(): SerialDescriptor =
        descriptor.getElementDescriptor(descriptor.elementsCount - (elementsLeft--))
}
