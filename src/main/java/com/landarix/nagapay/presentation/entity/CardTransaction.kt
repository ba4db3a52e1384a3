/*
 * Carries one card transaction from the presentation layer between Android components through
 * hand-written Parcelable serialization, and exposes it to shared list UI as a typed item with an
 * image URL and placeholder text. The outer writeToParcel writes its own fields and then has
 * ExtraData write into the same parcel. The outer creator reads that same sequence back, calling
 * ExtraData's creator inline. Parcel values are positional and unnamed, so each reader must follow
 * its writer's order exactly.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.shared.ImageSource
import app.ui.shared.TypedItem
import java.math.BigDecimal
import java.util.Date

/**
 * The lint check on the creator is suppressed because CREATOR is declared by hand in the companion
 * object below.
 */
@SuppressLint("ParcelCreator")
data class CardTransaction(
    val id: String,
    val title: String,
    val availableBalance: BigDecimal,
    val amount: BigDecimal,
    val category: TransactionCategory,
    val transactionType: TransactionType,
    val date: Date,
    val userPhotoUrl: String,
    val isPendingTx: Boolean,
    val extraData: ExtraData,
) : Parcelable, TypedItem, ImageSource {
    /**
     * Always 0, so any code keyed on TypedItem.type treats every CardTransaction as the same item
     * type.
     */
    override val type: Int get() = 0

    /**
     * Declared in the class body, so it is left out of equals, hashCode and toString; copy()
     * recomputes it from the new userPhotoUrl.
     */
    override val imageUrl: String = userPhotoUrl

    /**
     * Taken from the category's icon once, at construction.
     */
    override val placeholderText: String = category.icon

    /**
     * Its parcel layout is two strings, then an amount/currency pair for the destination and
     * another for the source, then sixteen strings, then the card brand's name.
     */
    data class ExtraData(
        val recipientName: String,
        val senderName: String,
        val toAmount: BigDecimal,
        val toCurrency: Currency,
        val fromAmount: BigDecimal,
        val fromCurrency: Currency,
        val bankReference: String,
        val message: String,
        val senderIban: String,
        val senderBic: String,
        val senderAccountNumber: String,
        val senderSortCode: String,
        val senderUserId: String,
        val recipientIban: String,
        val recipientBic: String,
        val recipientAccountNumber: String,
        val recipientSortCode: String,
        val recipientUserId: String,
        val tradingAccountTitle: String,
        val tradingAccount: String,
        val fromCard: String,
        val fromCardBrand: CardBrand,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExtraData> = object : Parcelable.Creator<ExtraData> {
                // A null string fails at !!, and an unrecognised brand name makes valueOf throw
                // IllegalArgumentException. Currency is loaded with this class's class loader.
                override fun createFromParcel(parcel: Parcel) = ExtraData(
                    recipientName = parcel.readString()!!,
                    senderName = parcel.readString()!!,
                    toAmount = parcel.readSerializable() as BigDecimal,
                    toCurrency = parcel.readParcelable<Currency?>(ExtraData::class.java.classLoader)!!,
                    fromAmount = parcel.readSerializable() as BigDecimal,
                    fromCurrency = parcel.readParcelable<Currency?>(ExtraData::class.java.classLoader)!!,
                    bankReference = parcel.readString()!!,
                    message = parcel.readString()!!,
                    senderIban = parcel.readString()!!,
                    senderBic = parcel.readString()!!,
                    senderAccountNumber = parcel.readString()!!,
                    senderSortCode = parcel.readString()!!,
                    senderUserId = parcel.readString()!!,
                    recipientIban = parcel.readString()!!,
                    recipientBic = parcel.readString()!!,
                    recipientAccountNumber = parcel.readString()!!,
                    recipientSortCode = parcel.readString()!!,
                    recipientUserId = parcel.readString()!!,
                    tradingAccountTitle = parcel.readString()!!,
                    tradingAccount = parcel.readString()!!,
                    fromCard = parcel.readString()!!,
                    fromCardBrand = CardBrand.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int): Array<ExtraData?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Amounts go through Serializable, and currencies go through writeParcelable with the
         * caller's flags.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(recipientName)
            out.writeString(senderName)
            out.writeSerializable(toAmount)
            out.writeParcelable(toCurrency, flags)
            out.writeSerializable(fromAmount)
            out.writeParcelable(fromCurrency, flags)
            out.writeString(bankReference)
            out.writeString(message)
            out.writeString(senderIban)
            out.writeString(senderBic)
            out.writeString(senderAccountNumber)
            out.writeString(senderSortCode)
            out.writeString(senderUserId)
            out.writeString(recipientIban)
            out.writeString(recipientBic)
            out.writeString(recipientAccountNumber)
            out.writeString(recipientSortCode)
            out.writeString(recipientUserId)
            out.writeString(tradingAccountTitle)
            out.writeString(tradingAccount)
            out.writeString(fromCard)
            // The enum is stored by name, not ordinal. Reordering CardBrand constants keeps
            // parcels readable, but renaming one breaks valueOf on read.
            out.writeString(fromCardBrand.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTransaction> = object : Parcelable.Creator<CardTransaction> {
            // Reads the outer fields first, then passes the same parcel, positioned just after the
            // pending flag, to ExtraData.CREATOR. This mirrors writeToParcel, which ends by
            // delegating to ExtraData.
            override fun createFromParcel(parcel: Parcel) = CardTransaction(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                availableBalance = parcel.readSerializable() as BigDecimal,
                amount = parcel.readSerializable() as BigDecimal,
                category = TransactionCategory.valueOf(parcel.readString()!!),
                transactionType = TransactionType.valueOf(parcel.readString()!!),
                date = parcel.readSerializable() as Date,
                userPhotoUrl = parcel.readString()!!,
                isPendingTx = parcel.readInt() != 0,
                extraData = ExtraData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<CardTransaction?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeSerializable(availableBalance)
        out.writeSerializable(amount)
        out.writeString(category.name)
        out.writeString(transactionType.name)
        // The Date is serialized whole. Together with the two BigDecimal values above, it is what
        // the creator casts back from readSerializable.
        out.writeSerializable(date)
        out.writeString(userPhotoUrl)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isPendingTx) 1 else 0)
        // Writes ExtraData directly rather than through writeParcelable, so no class name or null
        // marker goes into the parcel. That is why the reader must call ExtraData.CREATOR directly
        // as well.
        extraData.writeToParcel(out, flags)
    }
}
