/*
 * Pairs a stored value with its display text and makes the pair Parcelable, writing and reading
 * the two strings in the same order: value, then text.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SpinnerItem(
    val value: String,
    val text: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpinnerItem> = object : Parcelable.Creator<SpinnerItem> {
            override fun createFromParcel(parcel: Parcel): SpinnerItem {
                // Both reads assert non-null, so a parcel missing either string throws.
                return SpinnerItem(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SpinnerItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fixed value strings for yes and no choices.
         */
        const val VALUE_YES = "1"
        const val VALUE_NO = "0"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(value)
            writeString(text)
        }
    }
}
