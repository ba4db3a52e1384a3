/*
 * Holds a postal address as a Parcelable with hand-written parcel code, and Registration embeds it
 * by calling this CREATOR directly. Fields are written and read in the same fixed order, with the
 * nested Country last.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class RegistrationAddress(
    var city: String = "",
    var zip: String = "",
    var streetOne: String = "",
    var streetTwo: String = "",
    var countryCode: String = "",
    var country: Country = Country.EMPTY_COUNTRY
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel field for field.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(city)
        out.writeString(zip)
        out.writeString(streetOne)
        out.writeString(streetTwo)
        out.writeString(countryCode)
        country.writeToParcel(out,flag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationAddress> = object : Parcelable.Creator<RegistrationAddress> {
            override fun createFromParcel(parcel: Parcel): RegistrationAddress {
                return RegistrationAddress(
                    city = parcel.readString()!!,
                    zip = parcel.readString()!!,
                    streetOne = parcel.readString()!!,
                    streetTwo = parcel.readString()!!,
                    countryCode = parcel.readString()!!,
                    country = parcelableCreator<Country>().createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<RegistrationAddress?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One shared instance whose properties are var, so any change to it is seen by every
         * holder.
         */
        val EMPTY_ADDRESS: RegistrationAddress = RegistrationAddress()
    }

}
