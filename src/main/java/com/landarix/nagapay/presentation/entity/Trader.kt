/*
 * Holds a trader's identity and badge strings, BigDecimal money figures, an autocopier count, a
 * currency and three mutable follow settings. writeToParcel flattens all thirteen fields into an
 * Android Parcel in declaration order. CREATOR reads them back by position in that same order, so
 * any reorder or type change must be mirrored in both. The double-bang reads make a null string or
 * currency throw instead of being accepted.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class Trader(
    val userId: String,
    val userName: String,
    val image: String,
    val profit: BigDecimal,
    val fundsManaged: BigDecimal,
    val minAmount: BigDecimal,
    val autocopiers: Int,
    val currency: Currency,
    val badgeUrl: String,
    val badgeTitle: String,
    var followAmount: BigDecimal,
    var followPercent: BigDecimal,
    var isAutocopy: Boolean,
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are among the written fields.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(image)
        out.writeSerializable(profit)
        out.writeSerializable(fundsManaged)
        out.writeSerializable(minAmount)
        out.writeInt(autocopiers)
        // The currency is nested as its own Parcelable between the int count and the badge
        // strings. Reading it back needs a class loader, which is taken from Trader's.
        out.writeParcelable(currency, flags)
        out.writeString(badgeUrl)
        out.writeString(badgeTitle)
        out.writeSerializable(followAmount)
        out.writeSerializable(followPercent)
        // Stored as 1 or 0. Reading turns any nonzero int back into true.
        out.writeInt(if (isAutocopy) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trader> = object : Parcelable.Creator<Trader> {
            override fun createFromParcel(source: Parcel): Trader = Trader(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readInt(),
                source.readParcelable(Trader::class.java.classLoader)!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Trader?> = arrayOfNulls(size)
        }
    }
}
