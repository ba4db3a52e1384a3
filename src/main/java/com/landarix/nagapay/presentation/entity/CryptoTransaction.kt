/*
 * Holds one crypto transaction ready for display and lets it travel between Android components as
 * a Parcelable, with item type 0 for TypedItem. writeToParcel writes the thirteen fields in a
 * fixed order, and CREATOR reads them back in that same order, so any new or reordered field must
 * change both places alike.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.shared.TypedItem
import java.math.BigDecimal
import java.util.Date

/**
 * The lint check is turned off because the creator is written by hand as the companion object
 * named CREATOR.
 */
@SuppressLint("ParcelCreator")
data class CryptoTransaction(
    val withdrawalId: String,
    val icon: Int = -1,
    val title: String, val date: Date,
    val transactionStatus: CryptoTransactionStatus,
    val transactionStatusText: String,
    val currency: Currency,
    val cryptoAmount: BigDecimal,
    val amountText: String,
    val transactionUrl: String,
    val paymentId: String,
    val userPhotoUrl: String,
    var rateEur: BigDecimal = BigDecimal.ONE
) : Parcelable, TypedItem {

    override val type = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(withdrawalId)
        parcel.writeInt(icon)
        parcel.writeString(title)
        parcel.writeSerializable(date)
        // The status is stored by its enum name; on reading, valueOf throws
        // IllegalArgumentException if that name no longer exists.
        parcel.writeString(transactionStatus.name)
        parcel.writeString(transactionStatusText)
        // Currency must itself be Parcelable and is read back with this class's class loader.
        parcel.writeParcelable(currency, flags)
        parcel.writeSerializable(cryptoAmount)
        parcel.writeString(amountText)
        parcel.writeString(transactionUrl)
        parcel.writeString(paymentId)
        parcel.writeString(userPhotoUrl)
        parcel.writeSerializable(rateEur)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CryptoTransaction> {
        override fun createFromParcel(parcel: Parcel): CryptoTransaction {
            // Each `!!` throws NullPointerException if the parcel held a null string or object at
            // that slot.
            return CryptoTransaction(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                CryptoTransactionStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable<Currency>(CryptoTransaction::class.java.classLoader)!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<CryptoTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
