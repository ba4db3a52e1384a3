/*
 * Carries one quote for a symbol (ask, bid and spread) so it can be passed through a Parcel. The
 * symbol goes in as a string and the three amounts as Serializable BigDecimals, which keeps their
 * exact scale.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class SymbolData(
    val symbol: String,
    val ask: BigDecimal,
    val bid: BigDecimal,
    val spread: BigDecimal,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(symbol)
        dest.writeSerializable(ask)
        dest.writeSerializable(bid)
        dest.writeSerializable(spread)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SymbolData> {
            override fun createFromParcel(parcel: Parcel): SymbolData {
                // The reads happen in the order these arguments are listed, not by their names, so
                // they must stay in the order writeToParcel uses. Reordering the lines would swap
                // values.
                return SymbolData(
                    symbol = parcel.readString()!!,
                    ask = parcel.readSerializable() as BigDecimal,
                    bid = parcel.readSerializable() as BigDecimal,
                    spread = parcel.readSerializable() as BigDecimal,
                )
            }

            override fun newArray(size: Int): Array<SymbolData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
