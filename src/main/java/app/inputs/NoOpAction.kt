/*
 * Does nothing when invoked; it is an empty no-argument callback.
 */
package app.inputs

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
