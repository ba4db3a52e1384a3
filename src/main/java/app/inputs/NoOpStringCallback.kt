/*
 * Accepts a string and does nothing with it, as an empty callback.
 */
package app.inputs

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
