/*
 * A sealed set of kinds for structured types, from lists and maps to classes, enums and optional
 * values; each kind is a single object.
 */
package app.serial

sealed class StructureKind : SerialKind() {

    object ListKind : StructureKind()

    object MapKind : StructureKind()

    object ClassKind : StructureKind()

    object ObjectKind : StructureKind()

    object PolymorphicKind : StructureKind()

    object SealedKind : StructureKind()

    object EnumKind : StructureKind()

    object ContextualKind : StructureKind()

    object OptionalKind : StructureKind()
}
