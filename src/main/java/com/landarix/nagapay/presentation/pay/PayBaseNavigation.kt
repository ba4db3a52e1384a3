/*
 * Defines the pay-screen destinations, each a Parcelable carrying at most one argument so it can
 * be passed between Android components. Each subtype writes its own fields in writeToParcel, and
 * its CREATOR reads them back in the same order. No subtype writes a type tag, so reading depends
 * on the caller already knowing the concrete class, as Parcel.writeParcelable does by recording
 * the class name. Arguments that are themselves Parcelable are written inline through their own
 * writeToParcel, with flags passed through unchanged, and read back with their own creator.
 */
package com.landarix.nagapay.presentation.pay

import android.os.Parcel
import android.os.Parcelable
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.TradingAccount
import kotlinx.parcelize.parcelableCreator

/**
 * Being sealed, a when over this type can be exhaustive by listing the direct subclasses below.
 */
sealed class PayBaseNavigation : Parcelable {

    /**
     * Open so SendCryptoPayNavigation can extend it; instances carry no data, and as a plain class
     * rather than a data class, two instances are equal only by identity.
     */
    open class SendMoneyPayNavigation : PayBaseNavigation() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one int that createFromParcel reads and discards, so the writer and the
            // reader consume the same four bytes.
            out.writeInt(1)
        }

        /**
         * Named CREATOR so Kotlin exposes it as the static CREATOR field that Parcelable lookup
         * reads; each data subclass below uses the same pattern.
         */
        companion object CREATOR : Parcelable.Creator<SendMoneyPayNavigation> {
            override fun createFromParcel(parcel: Parcel): SendMoneyPayNavigation {
                parcel.readInt()
                // Returns a fresh instance on each read, unlike BankTransferPayNavigation, which
                // hands back its singleton.
                return SendMoneyPayNavigation()
            }

            override fun newArray(size: Int): Array<SendMoneyPayNavigation?> = arrayOfNulls(size)
        }
    }

    /**
     * Send money to contact
     */
    data class SendMoneyToContactPayNavigation(val contact: Contact) : PayBaseNavigation() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The contact's fields are written inline without its class name, so they can only be
            // read back with the Contact creator, and nothing else may be written before them.
            contact.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<SendMoneyToContactPayNavigation> {
            override fun createFromParcel(parcel: Parcel): SendMoneyToContactPayNavigation {
                // parcelableCreator looks up Contact's creator, which consumes exactly the bytes
                // that Contact.writeToParcel wrote.
                return SendMoneyToContactPayNavigation(parcelableCreator<Contact>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SendMoneyToContactPayNavigation?> = arrayOfNulls(size)
        }
    }

    /**
     * A singleton: every deserialised copy resolves back to this one object, so identity checks
     * still hold after a round trip.
     */
    object BankTransferPayNavigation : PayBaseNavigation() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BankTransferPayNavigation> {
            override fun createFromParcel(parcel: Parcel): BankTransferPayNavigation {
                // Discards the int written above, then returns the singleton instead of
                // constructing an instance.
                parcel.readInt()
                return BankTransferPayNavigation
            }

            override fun newArray(size: Int): Array<BankTransferPayNavigation?> = arrayOfNulls(size)
        }
    }

    data class WithdrawCryptoPayNavigation(val cryptoCurrency: CryptoCurrency) : PayBaseNavigation() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            cryptoCurrency.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<WithdrawCryptoPayNavigation> {
            override fun createFromParcel(parcel: Parcel): WithdrawCryptoPayNavigation {
                // ExchangeCrypto, ExchangeCryptoToFiat and SendCrypto use this same one-currency
                // layout, so within a parcel only the concrete class tells them apart.
                return WithdrawCryptoPayNavigation(CryptoCurrency.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<WithdrawCryptoPayNavigation?> = arrayOfNulls(size)
        }
    }

    /**
     * Inherits describeContents from SendMoneyPayNavigation and is also one for type checks, so a
     * when that tests SendMoneyPayNavigation first will match this class too.
     */
    data class SendCryptoPayNavigation(val cryptoCurrency: CryptoCurrency) : SendMoneyPayNavigation() {

        /**
         * Does not call super, so the parent's int is never written; the parcel holds only the
         * currency, which is all this class's own CREATOR reads.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            cryptoCurrency.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<SendCryptoPayNavigation> {
            /**
             * Reads only the currency; the parent's creator would first consume an int that this
             * class never wrote.
             */
            override fun createFromParcel(parcel: Parcel): SendCryptoPayNavigation {
                return SendCryptoPayNavigation(
                    CryptoCurrency.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SendCryptoPayNavigation?> = arrayOfNulls(size)
        }
    }

    data class ExchangeCryptoPayNavigation(val cryptoCurrency: CryptoCurrency) : PayBaseNavigation() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            cryptoCurrency.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<ExchangeCryptoPayNavigation> {
            override fun createFromParcel(parcel: Parcel): ExchangeCryptoPayNavigation {
                return ExchangeCryptoPayNavigation(
                    CryptoCurrency.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ExchangeCryptoPayNavigation?> = arrayOfNulls(size)
        }
    }

    data class ExchangeCryptoToFiatPayNavigation(val cryptoCurrency: CryptoCurrency) : PayBaseNavigation() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            cryptoCurrency.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<ExchangeCryptoToFiatPayNavigation> {
            override fun createFromParcel(parcel: Parcel): ExchangeCryptoToFiatPayNavigation {
                return ExchangeCryptoToFiatPayNavigation(
                    CryptoCurrency.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ExchangeCryptoToFiatPayNavigation?> = arrayOfNulls(size)
        }
    }

    data class TopUpTradingNavigation(val tradingAccount: TradingAccount) : PayBaseNavigation() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            tradingAccount.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<TopUpTradingNavigation> {
            override fun createFromParcel(parcel: Parcel): TopUpTradingNavigation {
                // Same layout with a TradingAccount: its fields are written inline and read back
                // with TradingAccount.CREATOR.
                return TopUpTradingNavigation(TradingAccount.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<TopUpTradingNavigation?> = arrayOfNulls(size)
        }
    }

    data class WebTopUpTradingNavigation(val url: String) : PayBaseNavigation() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // url is non-null, so the readString in createFromParcel returns a value for anything
            // written here.
            out.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<WebTopUpTradingNavigation> {
            override fun createFromParcel(parcel: Parcel): WebTopUpTradingNavigation {
                // The !! turns a null read into a NullPointerException instead of building an
                // instance with a null url.
                return WebTopUpTradingNavigation(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WebTopUpTradingNavigation?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same one-string layout as WebTopUpTradingNavigation; declaring the overrides in a
     * different order does not change the parcel.
     */
    data class ValnoLiaNavigation(val terminalId: String) : PayBaseNavigation() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(terminalId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ValnoLiaNavigation> {
            override fun createFromParcel(parcel: Parcel): ValnoLiaNavigation {
                // Reads back the terminalId written above; a null read throws at the !! rather
                // than producing an instance with a null id.
                return ValnoLiaNavigation(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ValnoLiaNavigation?> = arrayOfNulls(size)
        }
    }
}
