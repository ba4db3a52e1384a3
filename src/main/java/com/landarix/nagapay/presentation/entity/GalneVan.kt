/*
 * Lets a single Regulation value travel through an Android Parcel. writeToParcel stores only its
 * name, and CREATOR rebuilds the value from that name with Regulation.valueOf.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GalneVan(
    var regulation: Regulation
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regulation.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GalneVan> {
            // If the parcel holds a null string, the non-null assertion throws before any GalneVan
            // is built.
            override fun createFromParcel(parcel: Parcel): GalneVan = GalneVan(
                Regulation.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<GalneVan?> = arrayOfNulls(size)
        }


    }
}
