package app.serial

/**
 * Describes the structure of serializable object, such as
 * whether it is primitive, class or collection.
 */
sealed class SerialKind {

    /**
     * The hash follows the simple class name, e.g. "ObjectSerialKind".
     */
    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!

    object ContextualSerialKind : SerialKind()

    object ObjectSerialKind : SerialKind()
}
