/*
 * Maps a crypto balance record to a currency enum and a BigDecimal balance, reading a null
 * totalBalance as "0".
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.CryptoBalanceEntity
import com.landarix.nagapay.presentation.entity.CryptoBalance
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

class CryptoBalanceMapper : EntityMapper<CryptoBalanceEntity, CryptoBalance>() {

    /**
     * A non-numeric totalBalance string makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    override fun transform(entity: CryptoBalanceEntity) =
        CryptoBalance(
            currency = Currency.fromCode(entity.currency),
            balance = BigDecimal(entity.totalBalance ?: "0")
        )
}
