/*
 * Models a broker trading account as a PaymentAccount that Android components can pass to each
 * other through a Parcel. The interface properties map onto constructor fields: accountId comes
 * from terminalId, name from customName and number from login. Per-currency rates are looked up
 * through getRate, and the server id is checked against the MT4 and MT5 id sets. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order for a round trip to
 * work.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.kyc.BrokerServers
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class TradingAccount(
    val customName: String,
    val terminalId: String,
    val brokerServerId: Int,
    val login: String,
    val leverage: String,
    var rateEur: BigDecimal,
    var rateUsd: BigDecimal,
    var rateGbp: BigDecimal,
    var ratePln: BigDecimal,
    val isReal: Boolean,
    override val minWithdrawalAmount: BigDecimal = BigDecimal.ZERO,
    override val exchangeList: ArrayList<Currency> = arrayListOf(),
    override val currency: Currency,
    override var balance: BigDecimal
) : PaymentAccount, Parcelable {

    override val accountId: String
        get() = terminalId

    override val accountType: AccountType
        get() = AccountType.TRADING
    override val currencyCode: String
        get() = currency.code

    override val name: String
        get() = customName
    override val number: String
        get() = login

    companion object {
        /**
         * Placeholder instance with zero rates, zero balance and Currency.NONE, so getRate on it
         * returns zero for every currency.
         */
        val EMPTY_ACCOUNT = TradingAccount(
            customName = "",
            terminalId = "",
            brokerServerId = 0,
            login = "",
            leverage = "",
            rateEur = BigDecimal.ZERO,
            rateUsd = BigDecimal.ZERO,
            rateGbp = BigDecimal.ZERO,
            ratePln = BigDecimal.ZERO,
            isReal = false,
            minWithdrawalAmount = BigDecimal.ZERO,
            exchangeList = arrayListOf(),
            currency = Currency.NONE,
            balance = BigDecimal.ZERO
        )

        @JvmField
        val CREATOR: Parcelable.Creator<TradingAccount> = object : Parcelable.Creator<TradingAccount> {
            override fun createFromParcel(parcel: Parcel): TradingAccount {
                // Reads fields in the order writeToParcel writes them, so reordering either side
                // shifts every later read. The !! and as casts throw if a value comes back null or
                // as another type.
                return TradingAccount(
                    customName = parcel.readString()!!,
                    terminalId = parcel.readString()!!,
                    brokerServerId = parcel.readInt(),
                    login = parcel.readString()!!,
                    leverage = parcel.readString()!!,
                    rateEur = parcel.readSerializable() as BigDecimal,
                    rateUsd = parcel.readSerializable() as BigDecimal,
                    rateGbp = parcel.readSerializable() as BigDecimal,
                    ratePln = parcel.readSerializable() as BigDecimal,
                    isReal = parcel.readInt() != 0,
                    minWithdrawalAmount = parcel.readSerializable() as BigDecimal,
                    exchangeList = arrayListOf<Currency>().apply {
                        // The count written just before the list decides how many entries are
                        // read. For example, a written size of 2 reads exactly two Currency
                        // parcelables.
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable<Currency>(TradingAccount::class.java.classLoader)!!)
                        }
                    },
                    currency = parcel.readParcelable<Currency>(TradingAccount::class.java.classLoader)!!,
                    balance = parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<TradingAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the stored rate for EUR, USD, GBP or PLN. Any other currency, such as Currency.NONE,
     * yields BigDecimal.ZERO instead of an error.
     */
    fun getRate(currency: Currency): BigDecimal {
        return when (currency) {
            Currency.EUR -> rateEur
            Currency.USD -> rateUsd
            Currency.GBP -> rateGbp
            Currency.PLN -> ratePln
            else -> BigDecimal.ZERO
        }
    }

    // Whether the broker server id is one of the known MT4 / MT5 servers
    val isMT4: Boolean
        get() = BrokerServers.mt4ServerIds.contains(this.brokerServerId)
    val isMT5: Boolean
        get() = BrokerServers.mt5ServerIds.contains(this.brokerServerId)

    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customName)
        parcel.writeString(terminalId)
        parcel.writeInt(brokerServerId)
        parcel.writeString(login)
        parcel.writeString(leverage)
        parcel.writeSerializable(rateEur)
        parcel.writeSerializable(rateUsd)
        parcel.writeSerializable(rateGbp)
        parcel.writeSerializable(ratePln)
        // The Boolean is stored as an int, 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isReal) 1 else 0)
        parcel.writeSerializable(minWithdrawalAmount)
        // Writing the size first lets createFromParcel know how many entries follow.
        parcel.writeInt(exchangeList.size)
        exchangeList.forEach {
            parcel.writeParcelable(it, flags)
        }
        // The account currency comes after the exchange list and balance comes last, matching the
        // read order in CREATOR.
        parcel.writeParcelable(currency, flags)
        parcel.writeSerializable(balance)

    }
}
