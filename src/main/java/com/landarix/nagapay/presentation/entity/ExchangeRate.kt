/*
 * A Parcelable rate quote made of an id, a BigDecimal rate and a Long expiry, copied through a
 * Parcel field by field.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ExchangeRate(val id: String, val rate: BigDecimal, val expires: Long) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes in the order id, rate, expires. createFromParcel reads in the same order, so any
     * change must be made on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeSerializable(rate)
        out.writeLong(expires)
    }

    companion object CREATOR : Parcelable.Creator<ExchangeRate> {
        override fun createFromParcel(parcel: Parcel): ExchangeRate {
            // The id is asserted non-null, so a missing string throws. The rate is cast back from
            // its Serializable form.
            return ExchangeRate(
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ExchangeRate?> {
            return arrayOfNulls(size)
        }
    }
}
