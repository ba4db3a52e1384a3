/*
 * Describes a currency by symbol, code, display name and icon resource, and provides the
 * predefined currencies. Equality and hashing use only the code, which lets fromCode and isFiat
 * match against the fixed five-entry list from allCurrencies. Unknown codes become new instances
 * whose symbol and name are the code itself.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.landarix.nagapay.R

import app.ui.shared.TypedItem

open class Currency(
    open val symbol: String,
    open val code: String,
    open val currencyName: String,
    @DrawableRes open val icon: Int
) : Parcelable,
    TypedItem {

    override val type: Int
        get() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(code)
        parcel.writeString(currencyName)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is means a subclass instance never equals a
        // plain Currency, even with the same code.
        if (javaClass != other?.javaClass) return false

        other as Currency

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    /**
     * Returns true only for codes in allCurrencies. For example, HKD or any code built by
     * createFromCode returns false.
     */
    fun isFiat(): Boolean {
        return allCurrencies().contains(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                // Reads the four fields in the order writeToParcel wrote them and always creates a
                // plain Currency.
                return Currency(parcel.readString() as String, parcel.readString() as String, parcel.readString() as String, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }

        val EUR = Currency("€", "EUR", "Euro", R.drawable.ic_currency_eur)
        val USD = Currency("$", "USD", "U.S. Dollar", R.drawable.ic_currency_usd)
        val GBP = Currency("£", "GBP", "British Pound", R.drawable.ic_currency_gbp)
        val CHF = Currency("₣", "CHF", "Swiss Franc", R.drawable.ic_currency_chf)
        val PLN = Currency("zł", "PLN", "Polish złoty", R.drawable.ic_currency_pln)

        val HKD = Currency("HK$", "HKD", "HKD", -1)
        val MXN = Currency("Mex$", "MXN", "MXN", -1)
        val JPY = Currency("¥", "JPY", "JPY", -1)
        val CZK = Currency("Kč", "CZK", "CZK", -1)
        val CAD = Currency("CA$", "CAD", "CAD", -1)
        val HUF = Currency("Ft", "HUF", "HUF", -1)
        val ZAR = Currency("R", "ZAR", "ZAR", -1)
        val AUD = Currency("$", "AUD", "AUD", -1)
        val SEK = Currency("kr", "SEK", "SEK", -1)
        val NOK = Currency("kr", "NOK", "NOK", -1)
        val SGD = Currency("$", "SGD", "SGD", -1)
        val TRY = Currency("₺", "TRY", "TRY", -1)
        val DKK = Currency("kr", "DKK", "DKK", -1)
        val NZD = Currency("NZ$", "NZD", "NZD", -1)
        val CNY = Currency("¥", "CNY", "CNY", -1)

        val NONE = Currency("", "", "", 0)

        /**
         * A new list is built on each call, so callers may change it without affecting later
         * calls.
         */
        fun allCurrencies() = arrayListOf(
            EUR,
            USD,
            GBP,
            CHF,
            PLN
        )

        internal fun createFromCode(code: String) = Currency(code, code, code, -1)
        /**
         * Returns the listed instance for EUR, USD, GBP, CHF or PLN. Any other code, such as
         * "JPY", yields Currency("JPY","JPY","JPY",-1), not the JPY constant with symbol ¥.
         */
        fun fromCode(code: String): Currency {
            return allCurrencies().firstOrNull {
                it.code == code
            } ?: createFromCode(code)
        }
    }
}
