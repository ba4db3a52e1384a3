package app.data.repository

import app.extensions.getSuccessData
import app.extensions.isSuccess
import naga.api.Resource

suspend fun AuthRepository.checkWelcomePopupStatus(): Resource<Boolean> {
    val result = authDataSource.hasPin()
    // The session is cleared only on a confirmed false. On an error the session stays as it is.
    if (result.isSuccess() && !result.getSuccessData()) authDataSource.clearSession()
    return result
}
