/*
 * Lets a transaction travel through an Android Parcel by writing and reading back only its
 * transactionId as a long.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Transaction(
    val transactionId: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(transactionId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Transaction> {
            // Reads the single long that writeToParcel wrote, so both methods must stay in step if
            // fields are added.
            override fun createFromParcel(parcel: Parcel) = Transaction(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Transaction>(size)
        }
    }
}
