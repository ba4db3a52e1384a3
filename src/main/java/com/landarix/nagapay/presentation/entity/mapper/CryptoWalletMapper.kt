/*
 * Converts a CryptoWalletEntity into a CryptoWallet for display and gives every missing field a
 * fallback. The currency comes from the known CryptoCurrency set when its code matches. Otherwise
 * it is built from the entity's own code, name and image. Each code in the exchange list is looked
 * up among fiat currencies first, then among crypto ones.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.CryptoWalletEntity
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.CryptoWallet
import com.landarix.nagapay.presentation.entity.Currency
import app.kyc.KycLimits
import app.data.repository.copyList
import java.math.BigDecimal

class CryptoWalletMapper : EntityMapper<CryptoWalletEntity, CryptoWallet>() {

    override fun transform(entity: CryptoWalletEntity): CryptoWallet {
        val walletCurrency = entity.currency
        // fromCode yields NONE for an unmatched code, and takeIf turns that into null so the elvis
        // builds an ad-hoc CryptoCurrency instead.
        val cryptoCurrency =
            CryptoCurrency.fromCode(walletCurrency).takeIf {
                it != CryptoCurrency.NONE
            } ?: CryptoCurrency(
                code = entity.currency,
                name = entity.currencyName,
                imageUrl = entity.imageUrl
            )

        val balanceUsd = entity.balanceUsd
        // The top-level address wins, additionalData.address is used only when it is null, and the
        // result is an empty string when both are null.
        val address = entity.address ?: entity.additionalData.address ?: ""
        val destinationTag = entity.destinationTag ?: ""
        val terminalId = entity.terminalId ?: ""
        val currencyPrice = entity.additionalData.price?.price ?: BigDecimal.ZERO
        val priceChange24h = entity.additionalData.price?.percentChange ?: BigDecimal.ZERO
        // A null rateEur is parsed as the string "-1", so eurRate becomes -1, while any other
        // string that BigDecimal cannot parse throws NumberFormatException.
        val rate = entity.rateEur ?: "-1"
        val eurRate = BigDecimal(rate)
        val minimalWithdrawAmount = entity.minWithdrawalAmount ?: KycLimits.minWithdrawalAmount
        val currencyExchangeList = entity.exchangeList.map {
            // A code found in both lists resolves to the fiat Currency, and an unknown code
            // becomes Currency.NONE rather than being dropped, so each code yields one entry.
            val currency =
                Currency.allCurrencies().find { currency -> currency.code == it } ?: CryptoCurrency
                    .allCryptoCurrencies()
                    .find { cryptoCurrency -> cryptoCurrency.code == it } ?: Currency.NONE

            currency
        }.copyList<Currency>()
        val currencyCode = entity.currencyCode
        val balance = BigDecimal(entity.balance)

        return CryptoWallet(
            currency = cryptoCurrency,
            balance = balance,
            balanceUsd = balanceUsd,
            address = address,
            destinationTag = destinationTag,
            terminalId = terminalId,
            price = currencyPrice,
            percentChange = priceChange24h,
            rateEur = eurRate,
            minWithdrawalAmount = minimalWithdrawAmount,
            exchangeList = currencyExchangeList,
            currencyCode = currencyCode
        )
    }
}
