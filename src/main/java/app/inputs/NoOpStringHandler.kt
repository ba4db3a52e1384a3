/*
 * Takes a string and ignores it, so it can stand as an empty handler.
 */
package app.inputs

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
