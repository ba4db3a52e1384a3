package app.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import app.extensions.getSuccessData
import app.extensions.isSuccess
import app.extensions.setLoadingState
import app.kyc.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import naga.api.Resource

open class BaseViewModel : ViewModel() {
    var arguments: Bundle? = null
    val navigateBackEvents = SingleLiveEvent<Unit>()
    val finishEvents = SingleLiveEvent<Unit>()
    /**
     * Holds at most one job per LiveData. New work for the same LiveData cancels and replaces the
     * older job.
     */
    private val runningJobs = HashMap<LiveData<*>, Job>()

    open fun initialize() {}

    /**
     * The navigation arguments of type [Args], read on first access from [arguments] (the bundle the
     * fragment hands over before initialize); fails when none were handed over.
     */
    inline fun <reified Args : NavArgs> navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class, ArgumentsProvider(this))

    /**
     * Cancels the job but leaves its map entry. The next execute or executeFlow on this LiveData
     * replaces the entry.
     */
    fun <T> cancelJob(liveData: MutableLiveData<Resource<T>>) {
        val existingJob = runningJobs[liveData]
        existingJob?.cancel()
    }

    /**
     * [block] is executed async and emits the result to [liveData] livedata. [afterSuccess] will be executed
     * after [block] is successful. if the block is fired with the same [liveData] it cancels the previous one
     * [showLoading] is false will not start the loading state
     */
    fun <T> execute(
        liveData: MutableLiveData<Resource<T>>,
        showLoading: Boolean = true,
        afterSuccess: (T) -> Unit = {},
        block: suspend () -> Resource<T>
    ) {
        // The previous job is cancelled first, so an older result cannot overwrite a newer one.
        runningJobs[liveData]?.cancel()
        runningJobs[liveData] = viewModelScope.launch(Dispatchers.Main) {
            if (showLoading) liveData.setLoadingState()
            val result = block()
            // A result that arrives after cancellation is dropped and never posted.
            if (isActive) {
                liveData.value = result
                if (result.isSuccess) afterSuccess(result.getSuccessData())
            }
            // Finished jobs remove their own entry. Flow jobs keep theirs until cancelled.
            if (runningJobs[liveData] === coroutineContext[Job]) runningJobs.remove(liveData)
        }
    }

    /**
     * launch a flow which emits values and set the result to [liveData] live data.
     * this will cancel the previous flow associated with the [liveData].
     * this doesn't clear the running job and will live throughout the vm lifecycle. use [cancelJob] to
     * manually clear it when there is no reference to [liveData]
     */
    fun <T> executeFlow(
        liveData: MutableLiveData<Resource<T>>,
        showLoading: Boolean = true,
        onSuccess: (T) -> Unit = {},
        block: suspend () -> Any?
    ) {
        runningJobs[liveData]?.cancel()
        runningJobs[liveData] = viewModelScope.launch(Dispatchers.Main) {
            if (showLoading) liveData.setLoadingState()
            // Collects until the flow completes or the job is cancelled, posting every emission on
            // the main thread. A block that answers with one Resource posts just that.
            val flowData = block()
            (if (flowData is Flow<*>) flowData else flowOf(flowData)).collect {
                @Suppress("UNCHECKED_CAST") val resource = it as Resource<T>
                if (isActive) liveData.value = resource
                if (isActive && resource is Resource.Success) onSuccess(resource.data)
            }
        }
    }
}
