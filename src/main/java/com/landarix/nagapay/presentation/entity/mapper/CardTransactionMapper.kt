/*
 * Builds a displayable CardTransaction from a card transaction record. The amount decides deposit
 * or charge, and category and subcategory resolve the category. Together they choose a localized
 * title and, for peer transfers only, a counterparty photo URL. The optional extraData block is
 * always rebuilt field by field, with empty strings, zero or an empty-code enum lookup in place of
 * nulls.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.parseUtcDate
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.CardTransactionEntity
import com.landarix.nagapay.presentation.entity.CardBrand
import com.landarix.nagapay.presentation.entity.CardTransaction
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TransactionCategory
import com.landarix.nagapay.presentation.entity.TransactionType
import util.ArrayUtils
import java.math.BigDecimal
import java.util.Date

class CardTransactionMapper(private val context: Context) :
    EntityMapper<CardTransactionEntity, CardTransaction>() {

    /**
     * Titles: the three transfer categories name the counterparty, internal transfers name the
     * trading account, top-up and ATM use fixed strings, and every other category keeps
     * entity.title.
     */
    override fun transform(entity: CardTransactionEntity): CardTransaction {
        // Any amount that ArrayUtils.isPositive does not accept, whatever its sign, counts as a
        // charge.
        val type = if (ArrayUtils.isPositive(entity.amount)) TransactionType.DEPOSIT
        else TransactionType.CHARGE
        val category = TransactionCategory.fromKey(entity.category, entity.subcategory)
        // An empty date string skips parsing and yields the current time through Date(). A null
        // availableBalance becomes zero, and isPendingTx is true only when isPending is exactly
        // true, so null means not pending.
        return CardTransaction(
            id = entity.id,
            title = when (category) {
                // Direction picks the counterparty: a deposit shows the sender, a charge the
                // recipient.
                TransactionCategory.P2P_TRANSFER,
                TransactionCategory.BANK_TRANSFER_EUR,
                TransactionCategory.BANK_TRANSFER_GBP -> if (type == TransactionType.DEPOSIT)
                    // With a sender name S, the title is the from string, a space, then S; a null
                    // name falls back to entity.title without any prefix.
                    entity.extraData?.senderName?.let {
                        context.getString(R.string.transaction_details_from) + " $it"
                    } ?: entity.title
                else
                    entity.extraData?.recipientName?.let {
                        context.getString(R.string.transaction_details_to) + " $it"
                    } ?: entity.title

                TransactionCategory.INTERNAL_TRANSFER -> {
                    // A missing account title falls back to a generic localized label, so internal
                    // transfers always get a composed title and never use entity.title.
                    val tradingTitle = entity.extraData?.tradingAccountTitle ?: context.getString(R.string.transaction_details_trading_account)
                    // A deposit reads as a transfer from the trading account, a charge as a
                    // transfer to it.
                    if (type == TransactionType.DEPOSIT) {
                        context.getString(R.string.transaction_details_transfer_from) + " " + tradingTitle
                    } else {
                        context.getString(R.string.transaction_details_transfer_to) + " " + tradingTitle
                    }
                }
                TransactionCategory.TOP_UP -> context.getString(R.string.transaction_details_top_up)
                TransactionCategory.ATM -> context.getString(R.string.tx_atm_title)
                else -> entity.title
            },
            availableBalance = entity.availableBalance ?: BigDecimal.ZERO,
            amount = entity.amount,
            category = category,
            transactionType = type,
            date = if (entity.date.isNotEmpty())
                parseUtcDate(
                    entity.date,
                    "yyyy-MM-dd'T'HH:mm:ss"
                )
            else Date(),
            userPhotoUrl = if (category == TransactionCategory.P2P_TRANSFER) {
                // The counterparty id, sender on a deposit and recipient on a charge, goes between
                // the aws_url prefix and .jpg; a missing id, or any category other than
                // P2P_TRANSFER, gives an empty string.
                if (type == TransactionType.DEPOSIT) {
                    entity.extraData?.senderUserId?.let {
                        context.getString(R.string.aws_url) + it + ".jpg"
                    } ?: ""
                } else {
                    entity.extraData?.recipientUserId?.let {
                        context.getString(R.string.aws_url) + it + ".jpg"
                    } ?: ""
                }
            } else "",
            isPendingTx = entity.isPending == true,
            extraData = CardTransaction.ExtraData(
                recipientName = entity.extraData?.recipientName ?: "",
                senderName = entity.extraData?.senderName ?: "",
                toAmount = entity.extraData?.toAmount ?: BigDecimal.ZERO,
                toCurrency = Currency.fromCode(
                    entity.extraData?.toCurrency ?: ""
                ),
                fromAmount = entity.extraData?.fromAmount ?: BigDecimal.ZERO,
                fromCurrency = Currency.fromCode(
                    entity.extraData?.fromCurrency ?: ""
                ),
                bankReference = entity.extraData?.bankReference ?: "",
                message = entity.extraData?.message ?: "",
                senderIban = entity.extraData?.senderIban ?: "",
                senderBic = entity.extraData?.senderBic ?: "",
                senderAccountNumber = entity.extraData?.senderAccountNumber ?: "",
                senderSortCode = entity.extraData?.senderSortCode ?: "",
                senderUserId = entity.extraData?.senderUserId ?: "",
                recipientIban = entity.extraData?.recipientIban ?: "",
                recipientBic = entity.extraData?.recipientBic ?: "",
                recipientAccountNumber = entity.extraData?.recipientAccountNumber ?: "",
                recipientSortCode = entity.extraData?.recipientSortCode ?: "",
                recipientUserId = entity.extraData?.recipientUserId ?: "",
                tradingAccountTitle = entity.extraData?.tradingAccountTitle ?: "",
                tradingAccount = entity.extraData?.tradingAccount ?: "",
                fromCard = entity.extraData?.fromCard ?: "",
                fromCardBrand = CardBrand.fromCode(entity.extraData?.fromCardBrand ?: "")
            )
        )
    }
}
