/*
 * Combines a coroutine Flow and FlowCollector, so one object can be both collected and emitted
 * into.
 */
package app.mapping

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface Observable<T> : Flow<T>, FlowCollector<T>
