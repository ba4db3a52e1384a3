/*
 * A builder block that leaves the SerialDescriptorBuilder unchanged.
 */
package app.serial

object EmptyBuilderBlock : ((SerialDescriptorBuilder) -> Unit) {

    override fun invoke(builder: SerialDescriptorBuilder) = Unit
}
