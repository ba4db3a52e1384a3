package interceptor

/** Marks an API method whose requests go without the Authorization and xsrf headers. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NoAuth
