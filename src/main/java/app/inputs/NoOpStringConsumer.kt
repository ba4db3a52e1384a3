/*
 * Discards any string it receives; invoking it has no effect.
 */
package app.inputs

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
