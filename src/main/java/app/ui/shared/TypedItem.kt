package app.ui.shared

/**
 * Represents an item that has a `type` property.
 */
interface TypedItem {
    /**
     * Integer tag that tells apart the kinds of items sharing this interface.
     */
    val type: Int
}
