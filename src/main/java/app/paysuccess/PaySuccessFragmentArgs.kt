/*
 * Holds the single required transactionType navigation argument and rebuilds it from a Bundle.
 * fromBundle throws if the key is absent, if the type can be stored neither as Parcelable nor
 * Serializable, or if the stored value is null.
 */
package app.paysuccess

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

data class PaySuccessFragmentArgs(
    val transactionType: NagaTransactionType
) : NavArgs {
    companion object {

        @SuppressWarnings("unchecked")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaySuccessFragmentArgs {
            // The class loader is set first so the Bundle can unmarshal the app's own Parcelable
            // or Serializable classes when the value is read.
            bundle.classLoader = PaySuccessFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("transactionType")) {
                throw IllegalArgumentException("Required argument \"transactionType\" is missing and does not have an android:defaultValue")
            }
            // This check runs before the read, so a type that cannot live in a Bundle fails with
            // UnsupportedOperationException rather than a cast error.
            if (!Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java) &&
                !Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)
            ) {
                throw UnsupportedOperationException(NagaTransactionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected too, so the returned args never
            // carry a null type.
            val transactionType = bundle.get("transactionType") as NagaTransactionType?
                ?: throw IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.")
            return PaySuccessFragmentArgs(transactionType)
        }
    }
}
