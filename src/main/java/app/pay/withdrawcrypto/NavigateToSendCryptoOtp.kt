/*
 * Navigation directions for the crypto OTP action, carrying a transaction type and a transaction.
 * getArguments builds a new Bundle and stores each value as Parcelable or Serializable, chosen by
 * a runtime check on its declared class. A class that is neither throws
 * UnsupportedOperationException when arguments are requested, not when the object is built.
 */
package app.pay.withdrawcrypto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.Transaction
import java.io.Serializable

data class NavigateToSendCryptoOtp(
    val transactionType: NagaTransactionType,
    val transaction: Transaction
): NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_send_crypto_otp

    override fun getArguments(): Bundle = Bundle().apply {
            // Parcelable wins when a class implements both; a plain enum is only Serializable and
            // takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
                putParcelable("transactionType", this@NavigateToSendCryptoOtp.transactionType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
                putSerializable("transactionType", this@NavigateToSendCryptoOtp.transactionType as Serializable)
            } else {
                throw UnsupportedOperationException(NagaTransactionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The same check is repeated for transaction, under the key "transaction".
            if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                putParcelable("transaction", this@NavigateToSendCryptoOtp.transaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                putSerializable("transaction", this@NavigateToSendCryptoOtp.transaction as Serializable)
            } else {
                throw UnsupportedOperationException(Transaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
    }
}
