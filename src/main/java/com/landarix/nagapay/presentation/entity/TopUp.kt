/*
 * Base top-up of an amount in a currency, made Parcelable by hand, so writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
open class TopUp(
  open val currency: Currency,
  open val amount: BigDecimal
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The currency goes through writeParcelable and the BigDecimal through writeSerializable, and
   * createFromParcel reads them back in that order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(currency, flags)
    out.writeSerializable(amount)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TopUp> {
      // A null currency read fails on the !! assertion.
      override fun createFromParcel(parcel: Parcel) = TopUp(
        parcel.readParcelable(TopUp::class.java.classLoader)!!,
        parcel.readSerializable() as BigDecimal
      )

      override fun newArray(size: Int) = arrayOfNulls<TopUp>(size)
    }
  }
}
