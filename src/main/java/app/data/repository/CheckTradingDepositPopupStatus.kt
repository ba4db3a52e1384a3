package app.data.repository

import app.extensions.getSuccessData
import app.extensions.isSuccess
import naga.api.Resource

suspend fun AuthRepository.checkTradingDepositPopupStatus(): Resource<Boolean> {
    val result = authDataSource.isDeviceAuthorized()
    // The device is unregistered only when the check succeeds and returns false. Errors leave it
    // registered.
    if (result.isSuccess() && !result.getSuccessData()) authDataSource.unregisterDevice()
    return result
}
