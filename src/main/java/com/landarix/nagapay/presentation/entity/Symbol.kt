/*
 * Holds one tradable symbol for display. Its name, type, image, precision and currency are fixed,
 * while bid, last bar open and the list of closed prices can be changed in place. The object is
 * packed into a Parcel by hand, so writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order. EMPTY_SYMBOL gives a blank default.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.shared.ImageSource
import app.ui.shared.TypedItem
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class Symbol(
    val symbol: String,
    val symbolName: String,
    val symbolAssetType: SymbolAssetType,
    val symbolImage: String,
    val digits: Int,
    var bid: BigDecimal,
    val currency: Currency,
    var lastBarOpen: BigDecimal,
    var closedHistory: ArrayList<BigDecimal> = arrayListOf()
) :
    Parcelable, TypedItem, ImageSource {

    /**
     * Item type 0; SymbolCategory reports 2, so the two kinds carry distinct values.
     */
    override val type: Int = 0

    override val imageUrl: String = symbolImage

    // Text shown in place of the image: the symbol up to its first dot
    override val placeholderText: String = symbol.split(".")[0]

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(symbol)
        dest.writeString(symbolName)
        // Stored as the constant's name, not its type string, because createFromParcel restores it
        // with valueOf.
        dest.writeString(symbolAssetType.name)
        dest.writeString(symbolImage)
        dest.writeInt(digits)
        // BigDecimal goes through Serializable, which keeps both its value and its scale.
        dest.writeSerializable(bid)
        dest.writeParcelable(currency, flags)
        dest.writeSerializable(lastBarOpen)
        val closedHistory = closedHistory
        // The count goes first so the reader knows how many entries follow. A history of 3 prices
        // is written as the int 3 followed by three serialized values.
        dest.writeInt(closedHistory.size)
        for (closed in closedHistory) {
            dest.writeSerializable(closed)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Symbol> {
            override fun createFromParcel(parcel: Parcel): Symbol {
                // Each string here was written non-null, so the !! holds only while the write side
                // keeps that.
                val symbol = parcel.readString()!!
                val symbolName = parcel.readString()!!
                val symbolAssetType = SymbolAssetType.valueOf(parcel.readString()!!)
                val symbolImage = parcel.readString()!!
                val digits = parcel.readInt()
                val bid = parcel.readSerializable() as BigDecimal
                val currency = parcel.readParcelable<Currency>(Symbol::class.java.classLoader)!!
                val lastBarOpen = parcel.readSerializable() as BigDecimal
                val closedHistoryIndex = parcel.readInt()
                // The list is presized with the count read just above.
                val closedHistory = ArrayList<BigDecimal>(closedHistoryIndex)
                for (index in 0 until closedHistoryIndex) {
                    closedHistory.add(parcel.readSerializable() as BigDecimal)
                }
                return Symbol(
                    symbol,
                    symbolName,
                    symbolAssetType,
                    symbolImage,
                    digits,
                    bid,
                    currency,
                    lastBarOpen,
                    closedHistory
                )
            }

            override fun newArray(size: Int): Array<Symbol?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A single shared instance whose bid, lastBarOpen and closedHistory are mutable, so any
         * change to it is seen by every holder.
         */
        val EMPTY_SYMBOL: Symbol = Symbol(
            "",
            "",
            SymbolAssetType.NONE,
            "",
            2,
            BigDecimal.ZERO,
            Currency.NONE,
            BigDecimal.ZERO
        )
    }
}
