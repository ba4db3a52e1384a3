/*
 * Converts a PopularSymbolEntity into a Symbol, using its terminalSymbol both as the symbol and to
 * build the image URL through the Context.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.buildSymbolImageUrl
import com.landarix.nagapay.data.entity.PopularSymbolEntity
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import java.math.BigDecimal

class PopularSymbolMapper(
    private val context: Context
) : EntityMapper<PopularSymbolEntity, Symbol>() {

    override fun transform(entity: PopularSymbolEntity): Symbol {
        val symbol = entity.terminalSymbol
        val name = entity.symbolName
        val type = SymbolAssetType.fromType(entity.assetType)
        val imageUrl = context.buildSymbolImageUrl(entity.terminalSymbol)
        // A digits value of null, 0 or 1 becomes 2.
        val digits = (entity.digits?.takeIf { it > 1 } ?: 2)
        // Last trade price and percent change are always zero here, whatever the entity holds.
        val lastTradePrice = BigDecimal.ZERO
        // A null currency is looked up as an empty code.
        val chartCurrency = CryptoCurrency.anyCurrencyFromCode(entity.currency.orEmpty())
        val changeInPercents = BigDecimal.ZERO

        return Symbol(
            symbol,
            name,
            type,
            imageUrl,
            digits,
            lastTradePrice,
            chartCurrency,
            changeInPercents
        )
    }
}
