package interceptor

/** Marks an API method whose calls run with 60-second timeouts. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class TimeoutOverride
