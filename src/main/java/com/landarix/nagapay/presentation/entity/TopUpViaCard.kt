/*
 * Card top-up that adds a payment URL and a mutable success flag to TopUp, with its own parcel
 * layout and CREATOR.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class TopUpViaCard(
  val paymentUrl: String,
  override val currency: Currency,
  override val amount: BigDecimal,
  var isSuccessful: Boolean = false
) : TopUp(currency, amount) {
  /**
   * The layout is URL, currency, amount, then the flag, and createFromParcel must read the fields
   * in this same order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(paymentUrl)
    out.writeParcelable(currency, flags)
    out.writeSerializable(amount)
    // The flag is stored as 1 or 0 and read back as true for any nonzero int.
    out.writeInt(if (isSuccessful) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TopUpViaCard> {
      override fun createFromParcel(parcel: Parcel) = TopUpViaCard(
        parcel.readString()!!,
        parcel.readParcelable(TopUpViaCard::class.java.classLoader)!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0
      )

      override fun newArray(size: Int) = arrayOfNulls<TopUpViaCard>(size)
    }
  }
}
