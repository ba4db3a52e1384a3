package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import naga.api.Resource

/**
 * The same helpers as ResourceExtensions.kt, for callers that pass the Resource or LiveData as an
 * argument (`isSuccess(result)`, `setLoadingState(liveData)`).
 */

fun isSuccess(resource: Resource<*>): Boolean = resource.isSuccess()

fun <T> getError(resource: Resource<T>): Throwable = resource.getError()

fun <T> requireSuccessData(liveData: LiveData<Resource<T>>): T = liveData.requireSuccessData()

fun <T> setLoadingState(liveData: MutableLiveData<Resource<T>>) = liveData.setLoadingState()
