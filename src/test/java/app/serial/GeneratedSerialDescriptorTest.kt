/*
 * Builds a two-element class descriptor from a builder and checks its string form, its name
 * lookup, element iteration and the name of a context descriptor.
 */
package app.serial

import org.junit.Assert.assertEquals
import org.junit.Test

class GeneratedSerialDescriptorTest {
    private val int = GeneratedSerialDescriptor("Int", PrimitiveKind.Default, 0, emptyList(), SerialDescriptorBuilder("Int"))

    @Test
    fun describesAClassElementByElement() {
        val builder = SerialDescriptorBuilder("Point")
        builder.addElement("x", int)
        builder.addElement("y", int)
        val point = GeneratedSerialDescriptor("Point", StructureKind.ClassKind, 2, emptyList(), builder)

        assertEquals("Point(x: Int, y: Int)", point.toString())
        // A name that is not an element gives -3.
        assertEquals(listOf(1, -3), listOf(point.getElementIndex("y"), point.getElementIndex("z")))
        assertEquals(listOf("Int", "Int"), ElementIterator(point).asSequence().map { it.serialName }.toList())
        // The context descriptor appends the class's simple name in angle brackets.
        assertEquals("Point<String>", ContextSerialDescriptor(point, String::class).serialName)
    }
}
