/*
 * Turns a flow of plain values into a Resource flow by forwarding each value downstream wrapped as
 * Success.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import naga.api.Resource

class CardsSuccessCollector<T> (private val downstream: FlowCollector<Resource<T>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(Resource.Success(value))
    }
}
