/*
 * Converts a LeaderboardEntity into a LeaderboardUser, building the avatar URL from the user id
 * through the Context.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.buildUserImageUrl
import com.landarix.nagapay.data.entity.LeaderboardEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.LeaderboardUser

class LeaderboardUserMapper(
    private val context: Context
) : EntityMapper<LeaderboardEntity, LeaderboardUser>() {

    override fun transform(entity: LeaderboardEntity): LeaderboardUser {
        return LeaderboardUser(
            userId = entity.userId,
            username = "@${entity.userName}",
            image = context.buildUserImageUrl(entity.userId),
            autocopiersCount = entity.autocopiers,
            currency = Currency.fromCode(entity.currency),
            winRate = entity.secondaryDataText,
            value = entity.calculatedValue,
            isAutocopy = entity.isAutocopy
        )
    }
}
