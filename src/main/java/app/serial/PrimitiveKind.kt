/*
 * Kinds for primitive types; Default is the only one.
 */
package app.serial

sealed class PrimitiveKind : SerialKind() {

    object Default : PrimitiveKind()
}
