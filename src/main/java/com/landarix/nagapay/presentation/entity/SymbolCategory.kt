/*
 * Describes a symbol category by its code and title and reports item type 2. It also maps the code
 * to an image path under asset_category. Several codes share one image: "Real-Stocks GER" and
 * "Equities DE" both resolve to the Germany file. The Parcel holds code then title, and CREATOR
 * reads them back in that order.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.shared.TypedItem

@SuppressLint("ParcelCreator")
data class SymbolCategory(val code: String, val title: String) : Parcelable, TypedItem {
    override val type: Int = 2

    /**
     * The code is matched exactly and case-sensitively. For example, "FX" becomes
     * "asset_category/asset_category_forex.png".
     */
    fun getCategoryAssetFilePath(): String {
        val assetName = when (code) {
            "Equities USA" -> "asset_category_usa"
            "Commodity Futures" -> "asset_category_commodities"
            "Real-Stocks HK" -> "asset_category_hong_kong"
            "Future Index" -> "asset_category_indices_futures"
            "FX" -> "asset_category_forex"
            "CFD" -> "asset_category_indices"
            "Equities DE" -> "asset_category_germany"
            "Equities ES" -> "asset_category_spain"
            "Equities FR" -> "asset_category_france"
            "Equities IT" -> "asset_category_italy"
            "Equities NL" -> "asset_category_netherlands"
            "Equities UK" -> "asset_category_uk"
            "Exchange Traded Funds" -> "asset_category_ETFs"
            "Cash Commodities" -> "asset_category_cash_commodities"
            "Real-Stocks ESP" -> "asset_category_spain"
            "Real-Stocks FRA" -> "asset_category_france"
            "Real-Stocks GER" -> "asset_category_germany"
            "Real-Stocks USA" -> "asset_category_usa"
            "CFD-IDX" -> "asset_category_indices"
            "CryptoCurrencies" -> "asset_category_crypto"
            else -> ""
        }
        return "asset_category/$assetName.png"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints only the constructor properties, code and title, and leaves out type.
     */
    override fun toString(): String {
        return buildString {
            append("SymbolCategory(code=")
            append(code)
            append(", title=")
            append(title)
            append(")")
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SymbolCategory> {
            override fun createFromParcel(parcel: Parcel): SymbolCategory {
                // Arguments are evaluated left to right, so the first read fills code and the
                // second fills title, matching writeToParcel.
                return SymbolCategory(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SymbolCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
