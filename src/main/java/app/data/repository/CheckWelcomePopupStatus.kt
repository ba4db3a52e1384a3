package app.data.repository

import app.extensions.getSuccessData
import app.extensions.isSuccess
import naga.api.Resource

suspend fun AuthRepository.checkWelcomePopupStatus(): Resource<Boolean> {
    val result = authDataSource.getWelcomePopupStatus()
    // The popup is marked as shown only on a confirmed false. On an error nothing is saved.
    if (result.isSuccess() && !result.getSuccessData()) authDataSource.setWelcomePopupStatus()
    return result
}
