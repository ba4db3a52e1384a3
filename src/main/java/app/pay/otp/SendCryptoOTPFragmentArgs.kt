/*
 * Rebuilds the OTP screen's two required arguments, a transaction type and a transaction, from a
 * navigation Bundle. fromBundle handles the type first and then the transaction. For each one it
 * checks that the key is present, checks that the declared class can live in a Bundle, reads the
 * value and rejects null. A missing or null argument therefore ends in an exception rather than a
 * partly filled result.
 */
package app.pay.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.Transaction
import java.io.Serializable

data class SendCryptoOTPFragmentArgs constructor(
    val transactionType: NagaTransactionType,
    val transaction: Transaction
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendCryptoOTPFragmentArgs {
            // Presence of the first argument is checked through BundleArgs.hasArgument, while the
            // second argument below uses bundle.containsKey directly.
            if (!BundleArgs.hasArgument(
                    bundle,
                    "bundle",
                    SendCryptoOTPFragmentArgs::class.java,
                    "transactionType"
                )
            ) {
                throw IllegalArgumentException("Required argument \"transactionType\" is missing and does not have an android:defaultValue")
            }
            val transactionType: NagaTransactionType?
            if (!Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java) &&
                !Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)
            ) {
                throw UnsupportedOperationException(
                    NagaTransactionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the presence check, so the nullable cast
            // lets null through to the explicit check below. A stored value of another type fails
            // here with ClassCastException.
            transactionType = bundle["transactionType"] as NagaTransactionType?
            if (transactionType == null) {
                throw IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("transaction")) {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Transaction::class.java) &&
                !Serializable::class.java.isAssignableFrom(Transaction::class.java)
            ) {
                throw UnsupportedOperationException(
                    Transaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // This uses the same pattern as the type: a stored null reaches the check below, and a
            // value of the wrong type fails the cast.
            val transaction = bundle["transaction"] as Transaction?
            if (transaction == null) {
                throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
            }
            return SendCryptoOTPFragmentArgs(transactionType, transaction)
        }
    }
}
