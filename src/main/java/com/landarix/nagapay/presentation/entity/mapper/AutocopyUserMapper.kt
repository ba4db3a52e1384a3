/*
 * Maps an autocopy user record to the presentation model, adding a user image URL, resolving state
 * and currency codes and turning a stored fraction into a percentage with two decimals.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.buildUserImageUrl
import com.landarix.nagapay.data.entity.AutocopyUserEntity
import com.landarix.nagapay.presentation.entity.AutocopyState
import com.landarix.nagapay.presentation.entity.AutocopyUser
import com.landarix.nagapay.presentation.entity.Currency
import java.math.RoundingMode

class AutocopyUserMapper(private val context: Context) :
    EntityMapper<AutocopyUserEntity, AutocopyUser>() {

    /**
     * Percent example: 0.123456 becomes 1234.56, rounds to 1235, then becomes 12.35; HALF_DOWN
     * sends exact halves down, so 0.00125 gives 0.12. Null trade counts read as 0, and totalTrades
     * adds both.
     */
    override fun transform(entity: AutocopyUserEntity) =
        AutocopyUser(
            userId = entity.userId,
            terminalId = entity.terminalId,
            followUserId = entity.followUserId,
            userImage = buildUserImageUrl(context, entity.userId),
            state = AutocopyState.fromCode(entity.state),
            userName = entity.username,
            profit = entity.profit,
            // fraction to percentage, rounded to two decimal places
            percent = entity.percent.movePointRight(4)
                .setScale(0, RoundingMode.HALF_DOWN)
                .movePointLeft(2),
            activeTrades = entity.activeTrades ?: 0,
            closedTrades = entity.closedTrades ?: 0,
            totalTrades = (entity.activeTrades ?: 0)
                    + (entity.closedTrades ?: 0),
            currency = Currency.fromCode(entity.currency)
        )
}
