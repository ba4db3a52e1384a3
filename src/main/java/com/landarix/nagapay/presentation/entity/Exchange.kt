/*
 * A Parcelable that pairs a BigDecimal amount with a target currency and copies both through a
 * Parcel in a fixed order.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Exchange(val amount: BigDecimal, var toCurrency: Currency) : Parcelable {
    override fun describeContents() = 0

    /**
     * The amount is written as a Serializable and the currency as a nested Parcelable.
     * createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
        out.writeParcelable(toCurrency, flags)
    }

    companion object CREATOR : Parcelable.Creator<Exchange> {
        override fun createFromParcel(parcel: Parcel): Exchange {
            // Casts the amount back to BigDecimal and asserts the currency is non-null, so a
            // malformed parcel throws instead of producing an incomplete Exchange.
            return Exchange(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readParcelable(Exchange::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Exchange?> {
            return arrayOfNulls(size)
        }
    }
}
