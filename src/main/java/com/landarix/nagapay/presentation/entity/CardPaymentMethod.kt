/*
 * Describes a selectable card payment method: a name, a brand type carrying its icon drawable, and
 * a number. It is parceled as three strings in a fixed order, with the type stored by enum name.
 * GOOGLE_PAY_METHOD is a preset method named "google pay" that uses the NONE type.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.landarix.nagapay.R

@SuppressLint("ParcelCreator")
data class CardPaymentMethod(val name: String, val type: CardType, val number: String) : Parcelable {
    /**
     * Inside this class, CardType means this nested enum, not the entity-level CardType used by
     * Card. NONE shows the Google icon.
     */
    enum class CardType(val icon: Int) {
        VISA(R.drawable.ic_visa), MASTERCARD(R.drawable.ic_mastercard), NONE(R.drawable.ic_google),
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads these fields back in this exact order, turning the type name into an
     * enum with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type.name)
        out.writeString(number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPaymentMethod> = object : Parcelable.Creator<CardPaymentMethod> {
            override fun createFromParcel(parcel: Parcel): CardPaymentMethod {
                return CardPaymentMethod(
                    parcel.readString()!!,
                    CardType.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CardPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This preset uses the NONE type, so it displays the Google icon.
         */
        val GOOGLE_PAY_METHOD = CardPaymentMethod("google pay", CardType.NONE, "")
    }
}
