/*
 * Holds the details gathered during sign-up and carries them between Android components as a
 * Parcelable with hand-written parcel code. writeToParcel and createFromParcel must handle the
 * fields in exactly the same order, because a parcel stores values without names. The nested
 * Country and RegistrationAddress objects write their fields straight into the same parcel, and
 * the reader restores them with their creators at the matching position. Enums travel as their
 * constant names, and booleans travel as ints.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class Registration(
    var email: String,
    var phoneCode: String = "",
    var phoneNumber: String = "",
    var country: Country = Country.EMPTY_COUNTRY,
    var firstName: String = "",
    var lastName: String = "",
    var title: String = "",
    var nationalityCountry: Country = Country.EMPTY_COUNTRY,
    var birthDate: Date = Date(0),
    var gender: UserGender = UserGender.NONE,
    var address: RegistrationAddress = RegistrationAddress(),
    var password: String = "",
    var requiredDocPoi: Boolean = true,
    var requiredDocAddress: Boolean = true,
    var requiredDocSelfie: Boolean = true,
    var premiumPromo: PremiumPromo = PremiumPromo.NONE
) : Parcelable {

    /**
     * Joins the code and number with no separator, so "+1" and "5550100" give "+15550100".
     */
    fun fullPhoneNumber(): String {
        return phoneCode + phoneNumber
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any new field must be written here and read in createFromParcel at the same position, or
     * every later read gets the wrong value.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(email)
        out.writeString(phoneCode)
        out.writeString(phoneNumber)
        // Country writes its fields inline with no class name, so the reader must call Country's
        // creator at this exact point.
        country.writeToParcel(out,flag)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(title)
        nationalityCountry.writeToParcel(out,flag)
        // Date is stored through Java serialization and cast back to Date when read.
        out.writeSerializable(birthDate)
        // Stored by name; UserGender.valueOf on the read side throws IllegalArgumentException if
        // the name is not a current constant.
        out.writeString(gender.name)
        address.writeToParcel(out,flag)
        out.writeString(password)
        // Written as 1 or 0; any non-zero int reads back as true.
        out.writeInt(if (requiredDocPoi) 1 else 0)
        out.writeInt(if (requiredDocAddress) 1 else 0)
        out.writeInt(if (requiredDocSelfie) 1 else 0)
        out.writeString(premiumPromo.name)
    }

    /**
     * Naming the companion CREATOR provides the static creator that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<Registration> {
        override fun createFromParcel(parcel: Parcel): Registration {
            // Each !! throws NullPointerException on a null string, and the write side only writes
            // non-null properties.
            return Registration(
                email = parcel.readString()!!,
                phoneCode = parcel.readString()!!,
                phoneNumber = parcel.readString()!!,
                country = parcelableCreator<Country>().createFromParcel(parcel),
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                title = parcel.readString()!!,
                nationalityCountry = parcelableCreator<Country>().createFromParcel(parcel),
                birthDate = parcel.readSerializable() as Date,
                gender = UserGender.valueOf(parcel.readString()!!),
                address = RegistrationAddress.CREATOR.createFromParcel(parcel),
                password = parcel.readString()!!,
                requiredDocPoi = parcel.readInt() != 0,
                requiredDocAddress = parcel.readInt() != 0,
                requiredDocSelfie = parcel.readInt() != 0,
                premiumPromo = PremiumPromo.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Registration?> {
            return arrayOfNulls(size)
        }
    }

}
