package interceptor

/** Marks an API method whose requests carry the device-uuid header. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class DeviceUuidRequired
