/*
 * Produces an Exchange whose amount is the record's src value as a BigDecimal; the target currency
 * is always Currency.NONE, since no currency is read from the record.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.CryptoExchangeAmountEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.Exchange
import java.math.BigDecimal

class CryptoExchangeMapper : EntityMapper<CryptoExchangeAmountEntity, Exchange>() {

    override fun transform(entity: CryptoExchangeAmountEntity) =
        Exchange(
            amount = BigDecimal(entity.src),
            toCurrency = Currency.NONE
        )
}
