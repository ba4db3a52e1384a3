/*
 * Holds one trading order's figures and lets Android pass it between components. writeToParcel
 * writes the fields to a Parcel, and CREATOR reads them back in the same order.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

/**
 * The creator is the companion object named CREATOR, which Kotlin exposes as a static field of
 * that name.
 */
@SuppressLint("ParcelCreator")
data class Order(
    val id: String,
    val orderType: OrderType,
    var currency: Currency = Currency.NONE,
    val symbol: String,
    val name: String,
    val digits: Int,
    val margin: BigDecimal,
    val createdTime: Date,
    var openProfit: BigDecimal,
    val avgOpenPrice: BigDecimal,
    val quantity: Float,
    val tickValue: BigDecimal,
    val lotSize: Float,
    val point: Float,
    val isCopied: Boolean
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly, so adding or moving a
     * field means changing both. orderType is stored by enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderType.name)
        parcel.writeParcelable(currency, flags)
        parcel.writeString(symbol)
        parcel.writeString(name)
        parcel.writeInt(digits)
        parcel.writeSerializable(margin)
        parcel.writeSerializable(createdTime)
        parcel.writeSerializable(openProfit)
        parcel.writeSerializable(avgOpenPrice)
        parcel.writeFloat(quantity)
        parcel.writeSerializable(tickValue)
        parcel.writeFloat(lotSize)
        parcel.writeFloat(point)
        // The flag is stored as an int: 1 for true and 0 for false. Reading treats any non-zero
        // value as true.
        parcel.writeInt(if (isCopied) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // A null string or parcelable, a name matching no OrderType, or a wrongly typed
            // serializable throws here.
            return Order(
                parcel.readString()!!,
                OrderType.valueOf(parcel.readString()!!),
                parcel.readParcelable<Currency>(Order::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readFloat(),
                parcel.readSerializable() as BigDecimal,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
