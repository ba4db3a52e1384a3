/*
 * Holds one crypto account's balances, deposit details, price data and history, and exposes it as
 * a PaymentAccount of type CRYPTO. It is passed between Android components by hand-written
 * Parcelable code, so writeToParcel and CREATOR.createFromParcel must walk the fields in the same
 * order, with each list preceded by its size.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.kyc.KycLimits
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class CryptoWallet(
    val balanceUsd: BigDecimal,
    var address: String,
    var destinationTag: String,
    var terminalId: String,
    val price: BigDecimal,
    val percentChange: BigDecimal,
    var rateEur: BigDecimal,
    val historyList: ArrayList<Pair<Long, BigDecimal>> = arrayListOf(),
    override val minWithdrawalAmount: BigDecimal = KycLimits.minWithdrawalAmount,
    override val exchangeList: ArrayList<Currency> = arrayListOf(),

    override val currency: CryptoCurrency,
    override val currencyCode: String,
    override val balance: BigDecimal

) : Parcelable,
    PaymentAccount {

    override val name: String
        get() = ""

    override val number: String
        get() = ""

    /**
     * The account id is taken from terminalId, so changing terminalId, which is a var, also
     * changes accountId.
     */
    override val accountId: String
        get() = terminalId

    override val accountType: AccountType
        get() = AccountType.CRYPTO

    /**
     * The field order here is the parcel format. Any field that is added, removed or moved must
     * change createFromParcel in the same way, or every later read takes the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(balanceUsd)
        parcel.writeString(address)
        parcel.writeString(destinationTag)
        parcel.writeString(terminalId)
        parcel.writeSerializable(price)
        parcel.writeSerializable(percentChange)
        parcel.writeSerializable(rateEur)
        // The size is written first so the reader knows how many entries follow. An empty list
        // writes only 0, and two history points write 2 followed by two serialized Pair values.
        parcel.writeInt(historyList.size)
        historyList.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeSerializable(minWithdrawalAmount)
        parcel.writeInt(exchangeList.size)
        exchangeList.forEach {
            parcel.writeParcelable(it, flags)
        }
        // The currency is written inline without a class name, so the reader must call
        // CryptoCurrency.CREATOR directly rather than readParcelable.
        currency.writeToParcel(parcel, flags)
        parcel.writeString(currencyCode)
        parcel.writeSerializable(balance)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CryptoWallet> = object : Parcelable.Creator<CryptoWallet> {
            // Values are read by position in the order writeToParcel wrote them, and each list is
            // rebuilt with a capacity equal to its stored count.
            override fun createFromParcel(parcel: Parcel) = CryptoWallet(
                parcel.readSerializable() as BigDecimal,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt().let { count ->
                    ArrayList<Pair<Long, BigDecimal>>(count).apply {
                        repeat(count) {
                            add(parcel.readSerializable() as Pair<Long, BigDecimal>)
                        }
                    }
                },
                parcel.readSerializable() as BigDecimal,
                parcel.readInt().let { count ->
                    ArrayList<Currency>(count).apply {
                        repeat(count) {
                            // Exchange entries were written with writeParcelable, which stores the
                            // class name, so reading them needs a class loader that can resolve
                            // Currency.
                            add(parcel.readParcelable<Currency>(CryptoWallet::class.java.classLoader) as Currency)
                        }
                    }
                },
                CryptoCurrency.CREATOR.createFromParcel(parcel),
                parcel.readString() as String,
                parcel.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int): Array<CryptoWallet?> = arrayOfNulls(size)
        }

        /**
         * Builds a wallet for ERC-20 tokens whose amounts are zero and whose destination tag and
         * currency code are empty. The lists and minimum withdrawal take their constructor
         * defaults.
         */
        fun ERC_20_TOKENS_WALLET(
            address: String,
            terminalId: String
        ) = CryptoWallet(
            balanceUsd = BigDecimal.ZERO,
            address = address,
            destinationTag = "",
            terminalId = terminalId,
            price = BigDecimal.ZERO,
            percentChange = BigDecimal.ZERO,
            rateEur = BigDecimal.ZERO,
            currency = CryptoCurrency.ERC_20_TOKENS,
            currencyCode = "",
            balance = BigDecimal.ZERO
        )
    }
}
