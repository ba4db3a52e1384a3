package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as b_2

/**
 * isPending is a var yet part of equals and hashCode, so changing it while the entity sits in a
 * hashed set or map breaks lookup. Equality uses BigDecimal.equals, which counts scale: 1.0 and
 * 1.00 differ. availableBalance defaults to zero but still accepts an explicit null.
 */
data class CardTransactionEntity(
    @b_2("tx_id") val id: String,
    val title: String,
    @b_2("available_balance") val availableBalance: BigDecimal? = BigDecimal.ZERO,
    val amount: BigDecimal = BigDecimal.ZERO,
    val date: String,
    val category: String,
    val subcategory: String?,
    @b_2("extra_data") val extraData: ExtraData?,
    var isPending: Boolean? = null
) {
    /**
     * Every field is nullable without a default, so each must be passed, but any of them may be
     * null.
     */
    data class ExtraData(
        @b_2("recipient_name") val recipientName: String?,
        @b_2("sender_name") val senderName: String?,
        @b_2("to_amount") val toAmount: BigDecimal?,
        @b_2("to_currency") val toCurrency: String?,
        @b_2("from_amount") val fromAmount: BigDecimal?,
        @b_2("from_currency") val fromCurrency: String?,
        @b_2("bank_reference") val bankReference: String?,
        @b_2("message") val message: String?,
        @b_2("sender_iban") val senderIban: String?,
        @b_2("sender_bic") val senderBic: String?,
        @b_2("sender_account_number") val senderAccountNumber: String?,
        @b_2("sender_sort_code") val senderSortCode: String?,
        @b_2("sender_user_id") val senderUserId: String?,
        @b_2("recipient_iban") val recipientIban: String?,
        @b_2("recipient_bic") val recipientBic: String?,
        @b_2("recipient_account_number") val recipientAccountNumber: String?,
        @b_2("recipient_sort_code") val recipientSortCode: String?,
        @b_2("recipient_user_id") val recipientUserId: String?,
        @b_2("trading_account_title") val tradingAccountTitle: String?,
        @b_2("trading_account") val tradingAccount: String?,
        @b_2("from_card") val fromCard: String?,
        @b_2("from_card_brand") val fromCardBrand: String?
    )
}
