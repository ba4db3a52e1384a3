/*
 * Maps a card record to the Card model, resolving status, type and currency through their lookups
 * and replacing missing optional values with defaults: false for flags, an empty string for text
 * and zero for the balance.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.CardStatus
import com.landarix.nagapay.presentation.entity.CardType
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

class CardMapper : EntityMapper<CardEntity, Card>() {

    /**
     * When number is null it falls back to ibscuredNumber; a null currency code is still looked
     * up, as an empty string. Expiration year and month pass through unchanged.
     */
    override fun transform(entity: CardEntity) = Card(
        id = entity.id,
        status = CardStatus.fromStatus(entity.status),
        displayName = entity.displayName,
        cardType = CardType.fromCode(entity.type),
        ibscuredNumber = entity.ibscuredNumber,
        isMainCard = entity.isMainCard ?: false,
        isDamaged = entity.isDamaged ?: false,
        courierCompanyName = entity.courierCompanyName ?: "",
        cardDesignCode = entity.cardDesignCode ?: "",
        expirationYear = entity.expirationYear,
        expirationMonth = entity.expirationMonth,
        trackingNumber = entity.trackingNumber ?: "",
        trackingMethodId = entity.trackingMethodId ?: "",
        trackingMethodDetail = entity.trackingMethodDetail ?: "",
        currency = Currency.fromCode(entity.currency ?: ""),
        balance = entity.balance ?: BigDecimal.ZERO,
        number = entity.number ?: entity.ibscuredNumber
    )
}
