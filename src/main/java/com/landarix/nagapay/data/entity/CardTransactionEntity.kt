/*
 * Describes one card transaction as a data class whose SerializedName annotations map snake_case
 * JSON keys, such as tx_id and extra_data, onto the Kotlin properties. Optional counterparty,
 * currency and reference details sit in the nested ExtraData, which may itself be null.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Money uses BigDecimal, so exact decimal digits are kept. Amount defaults to zero, and
 * availableBalance also defaults to zero but still accepts an explicit null. isPending is the only
 * var, and data-class equals and hashCode include it, so changing it later changes how the object
 * compares and hashes.
 */
data class CardTransactionEntity(
    @SerializedName("tx_id") val id: String,
    val title: String,
    @SerializedName("available_balance") val availableBalance: BigDecimal? = BigDecimal.ZERO,
    val amount: BigDecimal = BigDecimal.ZERO,
    val date: String,
    val category: String,
    val subcategory: String?,
    @SerializedName("extra_data") val extraData: ExtraData?,
    var isPending: Boolean? = null
) {
    /**
     * Every field is nullable, so any of them may be absent. The from and to fields hold paired
     * amount and currency values. Sender and recipient details are kept in matching sets of IBAN,
     * BIC, account number, sort code and user ID.
     */
    data class ExtraData(
        @SerializedName("recipient_name") val recipientName: String?,
        @SerializedName("sender_name") val senderName: String?,
        @SerializedName("to_amount") val toAmount: BigDecimal?,
        @SerializedName("to_currency") val toCurrency: String?,
        @SerializedName("from_amount") val fromAmount: BigDecimal?,
        @SerializedName("from_currency") val fromCurrency: String?,
        @SerializedName("bank_reference") val bankReference: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("sender_iban") val senderIban: String?,
        @SerializedName("sender_bic") val senderBic: String?,
        @SerializedName("sender_account_number") val senderAccountNumber: String?,
        @SerializedName("sender_sort_code") val senderSortCode: String?,
        @SerializedName("sender_user_id") val senderUserId: String?,
        @SerializedName("recipient_iban") val recipientIban: String?,
        @SerializedName("recipient_bic") val recipientBic: String?,
        @SerializedName("recipient_account_number") val recipientAccountNumber: String?,
        @SerializedName("recipient_sort_code") val recipientSortCode: String?,
        @SerializedName("recipient_user_id") val recipientUserId: String?,
        @SerializedName("trading_account_title") val tradingAccountTitle: String?,
        @SerializedName("trading_account") val tradingAccount: String?,
        @SerializedName("from_card") val fromCard: String?,
        @SerializedName("from_card_brand") val fromCardBrand: String?
    )
}
