/*
 * Wraps another serial descriptor and ties it to a class. Every structural query is forwarded to
 * the wrapped descriptor; only the serial name differs, because it adds the class's simple name in
 * angle brackets. Two wrappers are equal when both the wrapped descriptor and the class match.
 */
package app.serial

import kotlin.reflect.KClass

internal class ContextSerialDescriptor(
    private val original: SerialDescriptor,
    private val kClass: KClass<*>
) : SerialDescriptor {

    /**
     * For example, the wrapped name "Any" with class String gives "Any<String>". A class with no
     * simple name, such as an anonymous one, puts "null" between the brackets.
     */
    override val serialName: String = original.serialName + "<" + kClass.simpleName + ">"

    override val elementsCount: Int get() = original.elementsCount

    override val isInline: Boolean get() = original.isInline

    override val isNullable: Boolean get() = original.isNullable

    override val kind: SerialKind get() = original.kind

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ContextSerialDescriptor) {
            return false
        }
        return other.original == original && other.kClass == kClass
    }

    override fun hashCode(): Int = kClass.hashCode() * 31 + serialName.hashCode()

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}
