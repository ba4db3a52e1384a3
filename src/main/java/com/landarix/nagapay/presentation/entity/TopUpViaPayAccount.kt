/*
 * Holds a top-up's currency and BigDecimal amount and moves them through an Android Parcel.
 * writeToParcel writes the currency and then the amount, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class TopUpViaPayAccount(
    override val currency: Currency,
    override val amount: BigDecimal,
) : TopUp(currency, amount) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(currency, flags)
        out.writeSerializable(this.amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopUpViaPayAccount> = object : Parcelable.Creator<TopUpViaPayAccount> {
            // If the currency comes back null from the parcel, the non-null assertion throws
            // instead of building the object.
            override fun createFromParcel(source: Parcel): TopUpViaPayAccount = TopUpViaPayAccount(
                source.readParcelable(TopUpViaPayAccount::class.java.classLoader)!!,
                source.readSerializable() as BigDecimal,
            )

            override fun newArray(size: Int): Array<TopUpViaPayAccount?> = arrayOfNulls(size)
        }
    }
}
