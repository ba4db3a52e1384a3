/*
 * Shared no-argument no-op for () -> Unit parameters.
 */
package app.inputs

object UnitFunction : (() -> Unit) {
    override fun invoke() {

    }
}
