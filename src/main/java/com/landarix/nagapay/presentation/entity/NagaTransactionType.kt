/*
 * Models the kinds of transaction the presentation layer shows as one sealed hierarchy that can be
 * passed through Android parcels. Each variant writes its own fields in `writeToParcel`, and its
 * `CREATOR` reads them back in the same order to rebuild an equal instance. `BigDecimal` values
 * travel as `Serializable`, and `Currency` values as nested parcelables. Variants without a field
 * of a given kind simply skip that kind. A caller that uses `writeParcelable` on a
 * `NagaTransactionType` stores the concrete class name, so the matching subclass creator is the
 * one used on read.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * The parent declares no `CREATOR` of its own. Only the concrete subclasses can be rebuilt from a
 * parcel, so every new variant must supply its own writer and creator pair.
 */
sealed class NagaTransactionType : Parcelable {

    /**
     * An exchange parcel holds four slots in this order: `fromValue`, `fromCurrency`, `toValue`,
     * `toCurrency`. For example, an exchange of 100 of one currency into 0.5 of another writes
     * 100, the first currency, 0.5, the second currency.
     */
    data class ExchangeTransactionType(
        val fromValue : BigDecimal,
        val fromCurrency : Currency,
        val toValue : BigDecimal,
        val toCurrency : Currency
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // `BigDecimal` is not `Parcelable`, so it goes through Java serialization and keeps
            // its exact scale. For example, 1.50 comes back as 1.50, not 1.5.
            parcel.writeSerializable(fromValue)
            // The same `flags` are passed down so the nested `Currency` gets the same write
            // context as this object.
            parcel.writeParcelable(fromCurrency, flags)
            parcel.writeSerializable(toValue)
            parcel.writeParcelable(toCurrency, flags)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion `CREATOR` makes Kotlin emit a static `CREATOR` field on the class,
         * which is where Android's parcel reader looks for it.
         */
        companion object CREATOR : Parcelable.Creator<ExchangeTransactionType> {
            override fun createFromParcel(parcel: Parcel): ExchangeTransactionType {
                // Reads must mirror the write order exactly, because parcels carry no field names.
                // Swapping two `BigDecimal` reads would silently swap the values, and swapping a
                // serializable read with a parcelable read would misread the stream. A null read
                // fails the `as` casts with an exception.
                return ExchangeTransactionType(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readParcelable<Currency>(ExchangeTransactionType::class.java.classLoader) as Currency,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readParcelable<Currency>(ExchangeTransactionType::class.java.classLoader) as Currency
                )
            }

            override fun newArray(size: Int): Array<ExchangeTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A bank transfer parcel holds `amount` then `name`, both as strings. The amount stays as text
     * here and is not parsed.
     */
    data class BankTransferTransactionType(
        val amount: String,
        val name : String
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BankTransferTransactionType> {
            override fun createFromParcel(parcel: Parcel): BankTransferTransactionType {
                // The two string reads come back in the order they were written. Reordering the
                // constructor arguments would swap `amount` and `name` without any error.
                return BankTransferTransactionType(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BankTransferTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This variant has the same two-string layout as the bank transfer. Only the concrete class
     * recorded by the enclosing parcel tells the two apart.
     */
    data class SendCryptoBlockChainTransactionType(
        val amount: String,
        val name : String
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SendCryptoBlockChainTransactionType> {
            override fun createFromParcel(parcel: Parcel): SendCryptoBlockChainTransactionType {
                return SendCryptoBlockChainTransactionType(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SendCryptoBlockChainTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Another variant with the same `amount`-then-`name` layout. Its fields and parcel code match
     * the other string-pair variants line for line.
     */
    data class SendCryptoEmailTransactionType(
            val amount: String,
            val name : String
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SendCryptoEmailTransactionType> {
            override fun createFromParcel(parcel: Parcel): SendCryptoEmailTransactionType {
                return SendCryptoEmailTransactionType(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SendCryptoEmailTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }



    /**
     * This uses the same two-string layout again. Changing the field order here must be done in
     * `writeToParcel` and `createFromParcel` together.
     */
    data class SendMoneyTransactionType(
            val amount: String,
            val name : String
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SendMoneyTransactionType> {
            override fun createFromParcel(parcel: Parcel): SendMoneyTransactionType {
                return SendMoneyTransactionType(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SendMoneyTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * A stateless singleton. Unlike the data classes, its equality is identity, so
     * `createFromParcel` hands back the single instance instead of building a copy.
     */
    object TopUpTradingTransactionType : NagaTransactionType() {

        // The object has no state; a single marker int is written and read back.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TopUpTradingTransactionType> =
            object : Parcelable.Creator<TopUpTradingTransactionType> {
                override fun createFromParcel(parcel: Parcel): TopUpTradingTransactionType {
                    // The value is discarded, but the read still advances the parcel past the int
                    // that `writeToParcel` put there. This keeps any data written after this
                    // object aligned.
                    parcel.readInt()
                    return TopUpTradingTransactionType
                }

                override fun newArray(size: Int): Array<TopUpTradingTransactionType?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Layout: the amount, its currency, then the source name and the destination name.
     */
    data class TradingTransferTransactionType(
        val value : BigDecimal,
        val currency : Currency,
        val fromName : String,
        val toName : String
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(value)
            parcel.writeParcelable(currency, flags)
            parcel.writeString(fromName)
            parcel.writeString(toName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TradingTransferTransactionType> {
            override fun createFromParcel(parcel: Parcel): TradingTransferTransactionType {
                return TradingTransferTransactionType(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readParcelable<Currency>(TradingTransferTransactionType::class.java.classLoader) as Currency,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TradingTransferTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The operation is stored by its enum constant name, then lots, investment, currency and
     * symbol.
     */
    data class TradeOpenedSellTransactionType(
        val operation : AssetOperationType,
        val lots : BigDecimal,
        val investment : BigDecimal,
        val currency : Currency,
        val symbolName : String
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writing `name` instead of the ordinal ties the parcel to the constant's spelling.
            // Renaming a constant breaks reading parcels written before the rename.
            parcel.writeString(operation.name)
            parcel.writeSerializable(lots)
            parcel.writeSerializable(investment)
            parcel.writeParcelable(currency, flags)
            parcel.writeString(symbolName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TradeOpenedSellTransactionType> {
            override fun createFromParcel(parcel: Parcel): TradeOpenedSellTransactionType {
                return TradeOpenedSellTransactionType(
                    AssetOperationType.valueOf(parcel.readString()),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readParcelable<Currency>(TradeOpenedSellTransactionType::class.java.classLoader) as Currency,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TradeOpenedSellTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: profit, its currency, then the symbol name. Profit is a `BigDecimal`, so a negative
     * value such as -12.40 comes back with its sign and scale unchanged.
     */
    data class TradeClosedTransactionType(
        val profit : BigDecimal,
        val currency : Currency,
        val symbolName : String
    ) : NagaTransactionType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(profit)
            parcel.writeParcelable(currency, flags)
            parcel.writeString(symbolName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TradeClosedTransactionType> {
            override fun createFromParcel(parcel: Parcel): TradeClosedTransactionType {
                // Reads the same three slots in write order, using this class's loader to find the
                // `Currency` parcelable.
                return TradeClosedTransactionType(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readParcelable<Currency>(TradeClosedTransactionType::class.java.classLoader) as Currency,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TradeClosedTransactionType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
