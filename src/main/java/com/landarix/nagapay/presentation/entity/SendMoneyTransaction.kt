/*
 * Carries a money transfer's recipient id, the amounts on both sides and their two currencies as a
 * Parcelable, so it can pass between Android components. writeToParcel and createFromParcel must
 * keep the same field order: recipient, amountFrom, amountTo, currencyTo, currencyFrom.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class SendMoneyTransaction(
    val recipientId: String,
    val amountFrom: BigDecimal,
    val amountTo: BigDecimal,
    val currencyTo: Currency,
    val currencyFrom: Currency
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(recipientId)
        writeSerializable(amountFrom)
        writeSerializable(amountTo)
        writeParcelable(currencyTo, flags)
        writeParcelable(currencyFrom, flags)
    }

    companion object CREATOR : Parcelable.Creator<SendMoneyTransaction> {
        /**
         * Reading throws if a string or currency comes back null or an amount is not a BigDecimal,
         * because the non-null assertions and casts have no fallback.
         */
        override fun createFromParcel(parcel: Parcel): SendMoneyTransaction = parcel.run {
            SendMoneyTransaction(
                readString()!!,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                readParcelable<Currency>(SendMoneyTransaction::class.java.classLoader)!!,
                readParcelable<Currency>(SendMoneyTransaction::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SendMoneyTransaction?> = arrayOfNulls(size)
    }
}
