package app.data.repository

import com.landarix.nagapay.data.entity.AppVersionEntity
import naga.api.Resource

/**
 * The version the server reports for the app, used by the launcher's force-update check.
 */
suspend fun AuthRepository.getAppVersion(): Resource<AppVersionEntity> = authDataSource.getApplicationVersion()
