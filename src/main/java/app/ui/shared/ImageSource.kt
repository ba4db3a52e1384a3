package app.ui.shared

/**
 * Defines the basic properties of an image source,
 * used to get the image url or to create a placeholder.
 */

interface ImageSource {
    /**
     * The url of the image.
     */
    val imageUrl: String

    /**
     * The placeholder text.
     */
    val placeholderText: String
}
