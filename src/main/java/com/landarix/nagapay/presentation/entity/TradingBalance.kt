/*
 * Pairs a currency with its live balance and makes the pair Parcelable so it can be written to and
 * read from a Parcel.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class TradingBalance(
  val currency: Currency,
  val liveBalance: BigDecimal
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the currency as a Parcelable and the amount as a Serializable; createFromParcel must
   * read them back in this same order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(currency, flags)
    out.writeSerializable(liveBalance)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<TradingBalance> {
      override fun createFromParcel(parcel: Parcel) = TradingBalance(
        parcel.readParcelable(TradingBalance::class.java.classLoader)!!,
        parcel.readSerializable() as BigDecimal
      )
      override fun newArray(size: Int) = arrayOfNulls<TradingBalance>(size)
    }
  }
}
