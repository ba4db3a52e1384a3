/*
 * Builds a CryptoTransaction from a crypto transaction record. It resolves or assembles the
 * currency, chooses an icon from the payment method and the amount's sign, and parses the
 * millisecond timestamp. The raw status string is kept beside its parsed enum.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.parseUtcDate
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.CryptoTransactionEntity
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.CryptoTransaction
import com.landarix.nagapay.presentation.entity.CryptoTransactionStatus
import util.ArrayUtils

class CryptoTransactionMapper(private val context: Context) :
    EntityMapper<CryptoTransactionEntity, CryptoTransaction>() {

    override fun transform(entity: CryptoTransactionEntity): CryptoTransaction {
        // When the lookup yields CryptoCurrency.NONE, a currency is built from the record's own
        // code, name and image URL, with a missing name or image left empty.
        var currency = CryptoCurrency.anyCurrencyFromCode(entity.currency)
        // unknown currency: build one from the entity's own data
        if (currency == CryptoCurrency.NONE) {
            currency = CryptoCurrency(
                code = entity.currency,
                name = entity.currencyName ?: "",
                imageUrl = entity.imageUrl ?: ""
            )
        }
        // The title is paymentMethod, else description, else empty; a null userId gives an empty
        // photo URL.
        return CryptoTransaction(
            withdrawalId = entity.withdrawalId ?: "",
            icon = when {
                // An "Instant exchange" payment method overrides the sign; otherwise an amount
                // that isPositive accepts gets ic_outcome_down and any other amount gets
                // ic_outcome_up.
                entity.paymentMethod != null && entity.paymentMethod == "Instant exchange" -> R.drawable.ic_pay_exchange
                ArrayUtils.isPositive(entity.amount) -> R.drawable.ic_outcome_down
                !ArrayUtils.isPositive(entity.amount) -> R.drawable.ic_outcome_up
                else -> -1
            },
            title = entity.paymentMethod
                ?: entity.description
                ?: "",
            date = parseUtcDate(entity.date, "yyyy-MM-dd'T'HH:mm:ss.SSS"),
            transactionStatus = CryptoTransactionStatus.fromCode(entity.status),
            transactionStatusText = entity.status,
            currency = currency,
            cryptoAmount = entity.amount,
            amountText = entity.amountText,
            transactionUrl = entity.transactionUrl ?: "",
            paymentId = entity.paymentId ?: "",
            userPhotoUrl = if (entity.userId == null) ""
            else context.getString(R.string.aws_url) + entity.userId + ".jpg"
        )
    }
}
