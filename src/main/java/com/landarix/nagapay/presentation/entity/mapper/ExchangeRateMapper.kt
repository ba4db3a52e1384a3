/*
 * Builds an ExchangeRate from the entity, passing id and expiry through and converting the rate
 * with the BigDecimal constructor.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.ExchangeRateEntity
import com.landarix.nagapay.presentation.entity.ExchangeRate
import java.math.BigDecimal

class ExchangeRateMapper : EntityMapper<ExchangeRateEntity, ExchangeRate>() {

    override fun transform(entity: ExchangeRateEntity): ExchangeRate {
        return ExchangeRate(entity.id, BigDecimal(entity.rate), entity.expires)
    }
}
