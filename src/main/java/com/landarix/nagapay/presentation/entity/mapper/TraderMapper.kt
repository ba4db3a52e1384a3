package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.buildUserImageUrl
import com.landarix.nagapay.data.entity.TraderEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.Trader
import java.math.BigDecimal

class TraderMapper(
    private val context: Context
) : EntityMapper<TraderEntity, Trader>() {

    override fun transform(entity: TraderEntity): Trader {
        // The advisor fields are filled in only after a second call, so any of them may be
        // missing: amounts become zero, texts empty. The minimum amount is the one in the trader's
        // own currency (EUR when that is unknown).
        val currency = Currency.fromCode(entity.currency ?: Currency.EUR.code)
        val minAmount = entity.minAmount?.let {
            when (currency.code) {
                Currency.USD.code -> it.usd
                Currency.GBP.code -> it.gbp
                Currency.PLN.code -> it.pln
                else -> it.eur
            }
        } ?: BigDecimal.ZERO
        return Trader(
            userId = entity.userId,
            userName = entity.userName,
            image = context.buildUserImageUrl(entity.userId),
            profit = entity.profit ?: BigDecimal.ZERO,
            fundsManaged = entity.fundsManaged ?: BigDecimal.ZERO,
            minAmount = minAmount,
            autocopiers = entity.autocopiers ?: 0,
            currency = currency,
            badgeUrl = entity.badgeUrl.orEmpty(),
            badgeTitle = entity.badgeTitle.orEmpty(),
            followAmount = entity.followAmount ?: BigDecimal.ZERO,
            followPercent = entity.followPercent ?: BigDecimal.ZERO,
            isAutocopy = entity.isAutocopy
        )
    }
}
