/*
 * Carries a bank transfer's recipient and bank details, currency, source PaymentAccount, optional
 * reference and amount as a Parcelable data class. The bank-detail strings default to empty.
 * reference and amount are vars, so they can be filled in after construction. Amount starts at
 * zero. writeToParcel and CREATOR.createFromParcel must handle the ten fields in the same order.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class BankTransfer(
    val recipientName: String,
    val currency: Currency,
    val iban: String = "",
    val bic: String = "",
    val accountNumber: String = "",
    val sortCode: String = "",
    val bankName: String = "",
    val account: PaymentAccount,
    var reference: String? = null,
    var amount: BigDecimal = BigDecimal.ZERO,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any new field must be added at the same position here and in createFromParcel, or every
     * later read gets the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(recipientName)
        out.writeParcelable(currency, flags)
        out.writeString(iban)
        out.writeString(bic)
        out.writeString(accountNumber)
        out.writeString(sortCode)
        out.writeString(bankName)
        out.writeParcelable(account, flags)
        // reference is the only nullable field and is read back without !!, so null survives the
        // round trip.
        out.writeString(reference)
        // Written as Serializable and cast back to BigDecimal on read, keeping scale.
        out.writeSerializable(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankTransfer> = object : Parcelable.Creator<BankTransfer> {
            // Nested Parcelables are read with this class's class loader; !! throws
            // NullPointerException if a non-null string or object slot held null.
            override fun createFromParcel(parcel: Parcel) = BankTransfer(
                parcel.readString()!!,
                parcel.readParcelable<Currency>(BankTransfer::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<PaymentAccount>(BankTransfer::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal,
            )

            override fun newArray(size: Int): Array<BankTransfer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
