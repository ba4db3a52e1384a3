package app.platform

/**
 * How a failure that happens while another one is being handled gets attached to it. This base
 * version drops it (for platforms without suppressed exceptions); subclasses record it.
 */
abstract class SuppressionStrategy {
    open fun recordSuppressed(context: Throwable, suppressed: Throwable) {}
}
