package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import extensions.buildUserImageUrl
import com.landarix.nagapay.data.entity.LeaderboardEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.LeaderboardUser

class LeaderboardUserMapper(
    private val context: Context
) : EntityMapper<LeaderboardEntity, LeaderboardUser>() {

    override fun transform(entity: LeaderboardEntity): LeaderboardUser {
        // The name gets an "@" prefix, e.g. "trader" → "@trader". The image URL is built from the
        // user id.
        return LeaderboardUser(
            effectiveUserId = entity.userId,
            userName = "@${entity.userName}",
            imageUrl = context.buildUserImageUrl(entity.userId),
            amountOfCopyTraders = entity.autocopiers,
            tradeCurrency = Currency.fromCode(entity.currency),
            secondaryDataText = entity.secondaryDataText,
            calculatedValue = entity.calculatedValue,
            isAutocopy = entity.isAutocopy
        )
    }
}
