/*
 * Holds a top-up's funded flag, currency and BigDecimal amount and round-trips them through an
 * Android Parcel. writeToParcel and CREATOR both use the order flag, currency, amount, so adding
 * or moving a field means changing both.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class TopUpViaTradingAccount(
    val funded: Boolean,
    override val currency: Currency,
    override val amount: BigDecimal,
) : TopUp(currency, amount) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as an int: true writes 1 and false writes 0. Reading maps any nonzero
        // int back to true.
        out.writeInt(if (funded) 1 else 0)
        out.writeParcelable(currency, flags)
        out.writeSerializable(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopUpViaTradingAccount> = object : Parcelable.Creator<TopUpViaTradingAccount> {
            override fun createFromParcel(source: Parcel): TopUpViaTradingAccount = TopUpViaTradingAccount(
                source.readInt() != 0,
                source.readParcelable(TopUpViaTradingAccount::class.java.classLoader)!!,
                source.readSerializable() as BigDecimal,
            )

            override fun newArray(size: Int): Array<TopUpViaTradingAccount?> = arrayOfNulls(size)
        }
    }
}
