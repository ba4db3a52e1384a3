package app.presentation.topup

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import naga.api.Resource

/**
 * executeFlow with the argument names TopUpTradingFragment passes: collects [flow] into
 * [requireState] (loading state first), replacing an earlier collection on the same state.
 */
fun <T> TopUpTradingViewModel.executeFlow(
    requireState: MutableLiveData<Resource<T>>,
    flow: () -> Flow<Resource<T>>
) = executeFlow(requireState, true, block = flow)
