/*
 * Represents a payment card as a PaymentAccount that can be passed between Android components as a
 * Parcelable. The generic account properties are derived from the card's own fields: the name from
 * displayName, the currency code from currency, and the account id from id. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a parcel is read
 * back purely by position. Status and type checks are exposed as boolean flags, and EMPTY_CARD
 * supplies a default card with id -1 and NONE status, type and currency.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.kyc.PaymentDefaults
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class Card(
    val id: Long,
    var status: CardStatus,
    val displayName: String,
    val cardType: CardType,
    val ibscuredNumber: String,
    val isMainCard: Boolean,
    val isDamaged: Boolean,
    val courierCompanyName: String,
    val cardDesignCode: String,
    val expirationYear: String,
    val expirationMonth: String,
    val trackingNumber: String,
    val trackingMethodId: String,
    val trackingMethodDetail: String,
    override val minWithdrawalAmount: BigDecimal = PaymentDefaults.MIN_WITHDRAWAL_AMOUNT,
    override val exchangeList: ArrayList<Currency> = arrayListOf(),
    override var currency: Currency,
    override val balance: BigDecimal,
    override val number: String
) : PaymentAccount, Parcelable {

    /**
     * These overrides return the PaymentAccount interface's default implementations unchanged.
     */
    override val type: Int
        get() = super.type
    override val name: String
        get() = displayName
    /**
     * Because currency is a var, reassigning it also changes the value reported here.
     */
    override val currencyCode: String
        get() = currency.code
    /**
     * The numeric id is returned as a decimal string, so id 42 gives "42" and EMPTY_CARD gives
     * "-1".
     */
    override val accountId: String
        get() = id.toString()
    override val accountType: AccountType
        get() = AccountType.CARD

    override val isCard: Boolean
        get() = super.isCard
    override val isTrading: Boolean
        get() = super.isTrading
    override val isCrypto: Boolean
        get() = super.isCrypto

    val isActive get() = status == CardStatus.NORMAL
    /**
     * A status outside these three and NORMAL, such as NONE, makes both isActive and isBlocked
     * false.
     */
    val isBlocked get() = status == CardStatus.LOST || status == CardStatus.BLOCKED || status == CardStatus.CANCELED
    val isPhysicalCard get() = cardType == CardType.PHYSICAL_CARD
    val isVirtualCard get() = cardType == CardType.VIRTUAL_CARD

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name and booleans as 1 or 0. Any change to this order must be mirrored
     * in createFromParcel, or every later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(status.name)
        out.writeString(displayName)
        out.writeString(cardType.name)
        out.writeString(ibscuredNumber)
        out.writeInt(if (isMainCard) 1 else 0)
        out.writeInt(if (isDamaged) 1 else 0)
        out.writeString(courierCompanyName)
        out.writeString(cardDesignCode)
        out.writeString(expirationYear)
        out.writeString(expirationMonth)
        out.writeString(trackingNumber)
        out.writeString(trackingMethodId)
        out.writeString(trackingMethodDetail)
        // The BigDecimal values travel as Serializable and are cast back to BigDecimal on read.
        out.writeSerializable(minWithdrawalAmount)
        // The list size is written first so the reader knows how many Currency parcelables follow.
        out.writeInt(exchangeList.size)
        for (currency in exchangeList) {
            out.writeParcelable(currency, flags)
        }
        // Outside the loop, currency again means the card's own property rather than the loop
        // variable.
        out.writeParcelable(currency, flags)
        out.writeSerializable(balance)
        out.writeString(number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                // Arguments are positional and follow the write order. Each !! throws if a null
                // string is read, and valueOf throws on an unknown enum name.
                return Card(
                    parcel.readLong(),
                    CardStatus.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    CardType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    ArrayList<Currency>().apply {
                        // This reads back the count written before the list, then reads exactly
                        // that many currencies.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(parcel.readParcelable<Currency>(Card::class.java.classLoader)!!)
                        }
                    },
                    parcel.readParcelable(Card::class.java.classLoader)!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is the default card, using -1, NONE values, zero amounts and an empty exchange
         * list. It passes zero explicitly instead of the MIN_WITHDRAWAL_AMOUNT default.
         */
        val EMPTY_CARD = Card(-1, CardStatus.NONE, "", CardType.NONE,
            "", false, false, "", "", "", "", "", "", "",
            BigDecimal.ZERO, arrayListOf(), Currency.NONE, BigDecimal.ZERO, "")
    }
}
