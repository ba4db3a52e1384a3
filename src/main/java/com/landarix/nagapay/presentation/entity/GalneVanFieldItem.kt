/*
 * Holds one selectable option as a stored value plus display text, parcelled as two strings, value
 * then text. The companion CREATOR reads them back in that order.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class GalneVanFieldItem(
    val value: String,
    val text: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GalneVanFieldItem> {
        override fun createFromParcel(parcel: Parcel): GalneVanFieldItem =
            GalneVanFieldItem(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<GalneVanFieldItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(value)
            writeString(text)
        }
    }

}
