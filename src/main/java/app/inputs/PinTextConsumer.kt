/*
 * Accepts a string and ignores it, for callers that need a text callback.
 */
package app.inputs

object PinTextConsumer : (String) -> Unit {
  // No-op handler.
  override fun invoke(p1: String): Unit {
  }
}
