/*
 * Holds the access token, refresh token and token expiration as strings, and writes them to a
 * Parcel in that order.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AuthInfo(
    val token: String,
    val refreshToken: String,
    val tokenExpiration: String
) : Parcelable {

    @SuppressLint("WriteParcelable")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(refreshToken)
        dest.writeString(tokenExpiration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthInfo> {

        /**
         * Reads the three strings back in the order they were written: token, refresh token,
         * expiration. A null or missing value throws at !!.
         */
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): AuthInfo =
            AuthInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        @SuppressLint("ParcelCreator")
        override fun newArray(size: Int): Array<AuthInfo?> = arrayOfNulls(size)
    }
}
