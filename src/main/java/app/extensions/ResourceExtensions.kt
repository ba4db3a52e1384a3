package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import naga.api.Resource

/**
 * Helpers over [Resource] called as extension functions: `result.isSuccess()`,
 * `result.getSuccessData()`, `liveData.setLoadingState()`.
 */

fun Resource<*>.isSuccess(): Boolean = this is Resource.Success

/**
 * The data of a [Resource.Success]; throws ClassCastException on any other state, so callers check
 * [isSuccess] first.
 */
fun <T> Resource<T>.getSuccessData(): T = (this as Resource.Success<T>).data

/**
 * The exception of a [Resource.Error]; throws ClassCastException on any other state.
 */
fun <T> Resource<T>.getError(): Throwable = (this as Resource.Error<T>).exception

/**
 * Keeps the state and the exception, drops the data.
 */
fun <T> Resource<T>.copyWithUnitData(): Resource<Unit> = when (this) {
    is Resource.Loading -> Resource.Loading()
    is Resource.Success -> Resource.Success(Unit)
    is Resource.Error -> Resource.Error(exception)
}

fun <T> MutableLiveData<Resource<T>>.setLoadingState() {
    value = Resource.Loading()
}

fun <T> LiveData<Resource<T>>.isLiveDataSuccess(): Boolean = value is Resource.Success

/**
 * The data of the Success the LiveData holds; throws when it holds anything else.
 */
fun <T> LiveData<Resource<T>>.requireSuccessData(): T = (value as Resource.Success<T>).data
