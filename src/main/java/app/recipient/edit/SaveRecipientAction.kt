/*
 * Posts Loading to saveState, waits one second, then posts Success.
 */
package app.recipient.edit

import kotlinx.coroutines.delay
import naga.api.Resource

class SaveRecipientAction(private val viewModel: EditRecipientViewModel) {

    suspend fun run() {
        viewModel.saveState.postValue(Resource.Loading())
        delay(1000L)
        viewModel.saveState.postValue(Resource.Success(Unit))
    }
}
