/*
 * Converts a SendMoneyTransactionEntity into a SendMoneyTransaction, parsing both amounts with the
 * BigDecimal constructor and resolving both currency codes through Currency.fromCode.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.SendMoneyTransactionEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.SendMoneyTransaction
import java.math.BigDecimal

class SendMoneyTransactionMapper : EntityMapper<SendMoneyTransactionEntity, SendMoneyTransaction>() {

    override fun transform(entity: SendMoneyTransactionEntity): SendMoneyTransaction {
        return SendMoneyTransaction(
            entity.recipientId,
            BigDecimal(entity.amountFrom),
            BigDecimal(entity.amountTo),
            Currency.fromCode(entity.currencyTo),
            Currency.fromCode(entity.currencyFrom)
        )
    }
}
