/*
 * Performs no work when called; it is a no-argument placeholder.
 */
package app.inputs

object NoOpVoidAction : () -> Unit {
    override fun invoke() {
    }
}
