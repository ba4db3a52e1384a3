package app.base

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import naga.api.Resource

/**
 * Runs [block] for the screen and posts its result to [liveData] (loading first), replacing a
 * previous run for the same live data: execute under the name the screens call.
 */
fun <T> BaseViewModel.launchResource(liveData: MutableLiveData<Resource<T>>, block: suspend () -> Resource<T>) =
    execute(liveData, block = block)

/** executeFlow for a block object that builds the flow (not a suspend block): collects what it builds. */
fun <T> BaseViewModel.executeFlow(liveData: MutableLiveData<Resource<T>>, showLoading: Boolean = true, block: () -> Flow<Resource<T>>) =
    executeFlow(liveData, showLoading, {}, suspend { block() })
