/*
 * Converts a favourite SymbolEntity into a Symbol, building the image URL from the symbol through
 * the Context and using the bid as the last trade price.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.buildSymbolImageUrl
import com.landarix.nagapay.data.entity.SymbolEntity
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import java.math.BigDecimal

class FavoriteSymbolMapper(
    private val context: Context
) : EntityMapper<SymbolEntity, Symbol>() {

    override fun transform(entity: SymbolEntity): Symbol {
        val symbol = entity.symbol
        val name = entity.symbolName
        val type = SymbolAssetType.fromType(entity.assetType)
        val imageUrl = context.buildSymbolImageUrl(entity.symbol)
        // A digits value of null, 0 or 1 becomes 2, while 4 stays 4.
        val digits = (entity.digits?.takeIf { it > 1 } ?: 2)
        val lastTradePrice = entity.bid
        // A null currency is looked up as an empty code.
        val chartCurrency = CryptoCurrency.anyCurrencyFromCode(entity.currency.orEmpty())
        // Percent change is always zero here, whatever the entity holds.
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
