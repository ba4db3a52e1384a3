package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.buildSymbolImageUrl
import com.landarix.nagapay.data.entity.SymbolTerminalEntity
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import java.math.BigDecimal

class TerminalSymbolMapper(
    private val context: Context
) : EntityMapper<SymbolTerminalEntity, Symbol>() {

    override fun transform(entity: SymbolTerminalEntity): Symbol {
        // Terminal symbols carry no prices: bid and last bar open start at zero. Digits of null, 0
        // or 1 become 2, as in the other symbol mappers.
        return Symbol(
            entity.symbol,
            entity.name,
            SymbolAssetType.fromType(entity.assetType),
            context.buildSymbolImageUrl(entity.symbol),
            entity.digits?.takeIf { it > 1 } ?: 2,
            BigDecimal.ZERO,
            CryptoCurrency.anyCurrencyFromCode(entity.currency.orEmpty()),
            BigDecimal.ZERO
        )
    }
}
