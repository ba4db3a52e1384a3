package app.data.repository

import app.extensions.getSuccessData
import app.extensions.isSuccess
import naga.api.Resource

suspend fun AuthRepository.checkTradingDepositPopupStatus(): Resource<Boolean> {
    val result = authDataSource.getTradingDepositPopupStatus()
    // The popup is marked as shown only when the check succeeds and returns false. Errors leave
    // it unmarked.
    if (result.isSuccess() && !result.getSuccessData()) authDataSource.setTradingDepositPopupStatus()
    return result
}
