/*
 * Describes an account that money can be moved through: its currency, balance, withdrawal minimum,
 * type and identifiers, plus flags derived from accountType. It is both a TypedItem and
 * Parcelable, and EMPTY gives callers a blank placeholder instead of null.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import app.ui.shared.TypedItem
import java.math.BigDecimal

interface PaymentAccount : TypedItem, Parcelable {
    val exchangeList: ArrayList<Currency>
    val accountId: String
    val currency:Currency
    val currencyCode: String
    val balance: BigDecimal
    val minWithdrawalAmount: BigDecimal
    val accountType: AccountType
    val name: String
    val number: String

    override val type: Int
        get() = 0

    /**
     * EMPTY has type NONE, so all three flags are false for it.
     */
    val isCrypto: Boolean
        get() = accountType == AccountType.CRYPTO

    val isTrading: Boolean
        get() = accountType == AccountType.TRADING

    val isCard: Boolean
        get() = accountType == AccountType.CARD

    companion object {
        val EMPTY = object : PaymentAccount {
            override val exchangeList: ArrayList<Currency> = arrayListOf()
            override val accountId = ""
            override val currency = Currency.NONE
            // Derived from Currency.NONE, so it follows whatever code that constant holds.
            override val currencyCode = currency.code
            override val balance = BigDecimal.ZERO
            // Reuses the zero balance, so the placeholder's withdrawal minimum is also zero.
            override val minWithdrawalAmount = balance
            override val accountType = AccountType.NONE
            override val name = ""
            override val number = ""

            // Writes nothing, so EMPTY carries no data when parcelled.
            override fun writeToParcel(parcel: Parcel, flags: Int) = Unit
            override fun describeContents() = 0
        }
    }
}
