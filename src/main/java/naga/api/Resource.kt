package naga.api

/**
 * Outcome of a load: still running, done with its data, or failed with the exception that stopped it.
 */
sealed class Resource<out T> {

    class Loading<out T> : Resource<T>()

    data class Success<out T>(val data: T) : Resource<T>() {
        val value: T get() = data
    }

    data class Error<out T>(val exception: Throwable) : Resource<T>() {
        val error: Throwable get() = exception
        val throwable: Throwable get() = exception
    }

    /**
     * The same state with the data of a Success passed through [transform]; Loading and Error
     * carry over.
     */
    fun <R> map(transform: (T) -> R): Resource<R> = when (this) {
        is Loading -> Loading()
        is Success -> Success(transform(data))
        is Error -> Error(exception)
    }

    /** Runs [action] with the data when this is a Success; returns this resource. */
    fun onSuccess(action: (T) -> Unit): Resource<T> {
        if (this is Success) action(data)
        return this
    }
}
