package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A crypto currency. Its code doubles as its symbol; it has no drawable icon (icon -1) and shows
 * the image at imageUrl instead, which is empty for the known currencies below. Equality is by code
 * (see Currency.equals), so a currency built from a server code equals the constant of that code.
 */
class CryptoCurrency(
    code: String,
    val name: String,
    val imageUrl: String,
) : Currency(code, code, name, -1) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(imageUrl)
    }

    companion object {
        /** Reads what writeToParcel wrote: Currency's fields, then imageUrl. */
        @JvmField
        val CREATOR: Parcelable.Creator<CryptoCurrency> = object : Parcelable.Creator<CryptoCurrency> {
            override fun createFromParcel(parcel: Parcel): CryptoCurrency {
                parcel.readString()
                val code = parcel.readString() ?: ""
                val name = parcel.readString() ?: ""
                parcel.readInt()
                return CryptoCurrency(code, name, parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<CryptoCurrency?> = arrayOfNulls(size)
        }

        val BTC = CryptoCurrency("BTC", "Bitcoin", "")
        val ETH = CryptoCurrency("ETH", "Ethereum", "")
        val XRP = CryptoCurrency("XRP", "Ripple", "")
        val LTC = CryptoCurrency("LTC", "Litecoin", "")
        val USDT = CryptoCurrency("USDT", "Tether", "")
        val NGC = CryptoCurrency("NGC", "NGC", "")

        /** The wallet that holds ERC-20 tokens; it is not one currency, so it has no code. */
        val ERC_20_TOKENS = CryptoCurrency("ERC20", "ERC-20 tokens", "")

        /** No currency: what fromCode gives for an unknown code. */
        val NONE = CryptoCurrency("", "", "")

        /** The known crypto currencies, in the order wallets are listed. */
        fun allCryptoCurrencies(): ArrayList<CryptoCurrency> = arrayListOf(BTC, ETH, XRP, LTC, USDT, NGC)

        /** Codes of the currencies that have a price history (requested against USD). */
        fun currenciesWithHistory(): ArrayList<String> = arrayListOf(BTC.code, ETH.code, XRP.code, LTC.code)

        /** The known crypto currency with this code, or NONE. */
        fun fromCode(code: String): CryptoCurrency =
            allCryptoCurrencies().firstOrNull { it.code == code } ?: NONE

        /** A known crypto currency, else a known fiat currency, else NONE. */
        fun anyCurrencyFromCode(code: String): Currency =
            allCryptoCurrencies().firstOrNull { it.code == code }
                ?: Currency.allCurrencies().firstOrNull { it.code == code }
                ?: NONE
    }
}
