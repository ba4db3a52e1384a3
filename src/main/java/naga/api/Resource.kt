package naga.api

/**
 * Outcome of a load: still running, done with its data, or failed with the exception that stopped it.
 */
sealed class Resource<out T> {

    class Loading<out T> : Resource<T>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error<out T>(val exception: Throwable) : Resource<T>() {
        val error: Throwable get() = exception
        val throwable: Throwable get() = exception
    }
}
