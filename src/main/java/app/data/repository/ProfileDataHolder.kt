package app.data.repository

import api.ApiService

/**
 * Keeps the ApiService it is given and exposes that same instance as dataSource.
 */
class ProfileDataHolder(profileDataSource: ApiService) {
    val dataSource: ApiService = profileDataSource
}
