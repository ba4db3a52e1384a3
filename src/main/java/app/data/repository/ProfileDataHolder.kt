package app.data.repository

import api.ProfileDataSource

/**
 * Keeps the ProfileDataSource it is given and exposes that same instance as dataSource.
 */
class ProfileDataHolder(profileDataSource: ProfileDataSource) {
    val dataSource: ProfileDataSource = profileDataSource
}
