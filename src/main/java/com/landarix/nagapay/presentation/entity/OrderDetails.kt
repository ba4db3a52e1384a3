/*
 * Holds one trading order's details for display and copies it across Android parcels. The image
 * source properties take the logo from the order's symbol image and placeholder text from its
 * symbol. writeToParcel writes every constructor field in declaration order, and CREATOR reads
 * them back in that same order to rebuild an equal instance. Adding, removing or reordering a
 * field means changing both methods together.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.shared.ImageSource
import java.math.BigDecimal
import java.util.Date

@SuppressLint("ParcelCreator")
data class OrderDetails(
    val id: String,
    val platformId: String,
    val orderType: OrderType,
    val symbol: String,
    val symbolImage: String,
    val name: String,
    val digits: Int,
    val margin: BigDecimal,
    val createdTime: Date,
    val closedTime: Date,
    val openPrice: BigDecimal,
    val closePrice: BigDecimal,
    val quantity: BigDecimal,
    val swap: BigDecimal,
    val taxes: BigDecimal,
    val commission: BigDecimal,
    val isClosed : Boolean,
    var isMarketOpen : Boolean,
    var nearestOpening: Date,
    var nearestClosing : Date,
    var profit : BigDecimal,
    val tickValue : BigDecimal,
    val lotSize : BigDecimal,
    val point : Float,
    val isCopied: Boolean,
    val signalUserId: String,
    val signalUserName: String,
    var profitPercent : BigDecimal = BigDecimal.ZERO
) : Parcelable, ImageSource {
    override val imageUrl: String get() = symbolImage

    /**
     * Keeps the text before the first dot, so a symbol "EURUSD.m" gives "EURUSD"; a symbol with no
     * dot is returned whole.
     */
    override val placeholderText: String get() = symbol.split(".")[0]

    override fun describeContents(): Int = 0

    /**
     * Strings and the enum name go out as strings, Int and Float as primitives, and BigDecimal and
     * Date values through Java serialization; any change to this sequence must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(platformId)
        out.writeString(orderType.name)
        out.writeString(symbol)
        out.writeString(symbolImage)
        out.writeString(name)
        out.writeInt(digits)
        out.writeSerializable(margin)
        out.writeSerializable(createdTime)
        out.writeSerializable(closedTime)
        out.writeSerializable(openPrice)
        out.writeSerializable(closePrice)
        out.writeSerializable(quantity)
        out.writeSerializable(swap)
        out.writeSerializable(taxes)
        out.writeSerializable(commission)
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (isClosed) 1 else 0)
        out.writeInt(if (isMarketOpen) 1 else 0)
        out.writeSerializable(nearestOpening)
        out.writeSerializable(nearestClosing)
        out.writeSerializable(profit)
        out.writeSerializable(tickValue)
        out.writeSerializable(lotSize)
        out.writeFloat(point)
        out.writeInt(if (isCopied) 1 else 0)
        out.writeString(signalUserId)
        out.writeString(signalUserName)
        out.writeSerializable(profitPercent)
    }

    /**
     * Android looks up the Parcelable creator by the field name CREATOR, which naming the
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetails> {
        /**
         * A null string read here throws at the !! assertion. An enum name that OrderType lacks
         * makes valueOf throw. A serialized value of the wrong type fails its cast.
         */
        override fun createFromParcel(parcel: Parcel): OrderDetails = OrderDetails(
            parcel.readString()!!,
            parcel.readString()!!,
            OrderType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            (parcel.readInt() != 0),
            (parcel.readInt() != 0),
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readFloat(),
            (parcel.readInt() != 0),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal
        )

        /**
         * The returned array holds only nulls; callers fill it.
         */
        override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
    }
}
