/*
 * Describes the navigate_to_send_crypto_otp action, carrying a transaction type and a transaction
 * in the arguments Bundle. Each value is stored under its own property name, with Parcelable
 * checked before Serializable, so a class that implements both travels as Parcelable. Equality and
 * hashCode use both properties.
 */
package sendMoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.Transaction
import java.io.Serializable

public class NavigateToSendCryptoOtp(
  public val transactionType: NagaTransactionType,
  public val transaction: Transaction
) : NavDirections {
  public override fun getActionId(): Int = R.id.navigate_to_send_crypto_otp

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the instance, so every call takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
      result.putParcelable("transactionType", this.transactionType as Parcelable)
    }  else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
      result.putSerializable("transactionType", this.transactionType as Serializable)
    }  else {
      throw UnsupportedOperationException(NagaTransactionType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // If the transaction type was stored but Transaction fits neither interface, the exception
    // still discards the partly filled Bundle.
    if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
      result.putParcelable("transaction", this.transaction as Parcelable)
    }  else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
      result.putSerializable("transaction", this.transaction as Serializable)
    }  else {
      throw UnsupportedOperationException(Transaction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigateToSendCryptoOtp) return false
    if (transactionType != other.transactionType) return false
    if (transaction != other.transaction) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = transactionType.hashCode()
    // Combining as 31 times the type hash plus the transaction hash keeps hashes equal whenever
    // equals returns true.
    result = 31 * result + transaction.hashCode()
    return result
  }

  public override fun toString(): String = "NavigateToSendCryptoOtp(" +
      "transactionType=$transactionType" +
      ", transaction=$transaction" +
      ")"
}
