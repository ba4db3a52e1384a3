package app.extensions

import androidx.lifecycle.LiveData
import naga.api.Resource

/**
 * The same helpers as ResourceExtensions.kt, for callers that read them as properties
 * (`result.isSuccess`, `liveData.requireSuccessData`).
 */

val Resource<*>.isSuccess: Boolean
    get() = this is Resource.Success

val <T> Resource<T>.successData: T
    get() = (this as Resource.Success<T>).data

/**
 * The exception of a [Resource.Error]; throws ClassCastException on any other state.
 */
val <T> Resource<T>.error: Throwable
    get() = (this as Resource.Error<T>).exception

val <T> LiveData<Resource<T>>.isLiveDataSuccess: Boolean
    get() = value is Resource.Success

val <T> LiveData<Resource<T>>.requireSuccessData: T
    get() = (value as Resource.Success<T>).data
