/*
 * Rebuilds the transaction details screen's arguments from a Bundle: a transitionImage string and
 * a CardTransaction, both required. Each is checked in turn, and a missing key or a null value
 * throws IllegalArgumentException before the data class is built.
 */
package app.nav.transaction

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.CardTransaction

data class TransactionDetailsFragmentArgs(
    val transitionImage: String,
    @JvmField val cardTransaction: CardTransaction
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionDetailsFragmentArgs {
            // Set before reading so that the CardTransaction stored in the Bundle is restored with
            // the app's own class loader.
            bundle.classLoader = TransactionDetailsFragmentArgs::class.java.classLoader
            val parsedTransitionImage : String?
            if (bundle.containsKey("transitionImage")) {
                parsedTransitionImage = bundle.getString("transitionImage")
                if (parsedTransitionImage == null) {
                    throw IllegalArgumentException(
                        "Argument \"transitionImage\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"transitionImage\" is missing and does not have an android:defaultValue"
                )
            }

            val parsedCardTransaction : CardTransaction?
            if (bundle.containsKey("cardTransaction")) {
                // Only Parcelable or Serializable types can be read back with Bundle.get. The
                // check looks at the class, not the value, so it gives the same result on every
                // call.
                if (android.os.Parcelable::class.java.isAssignableFrom(CardTransaction::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(CardTransaction::class.java)) {
                    // A stored value of another type throws ClassCastException here. A key holding
                    // null passes this cast and is rejected just below.
                    parsedCardTransaction = bundle.get("cardTransaction") as CardTransaction?
                } else {
                    throw UnsupportedOperationException(
                        CardTransaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                if (parsedCardTransaction == null) {
                    throw IllegalArgumentException(
                        "Argument \"cardTransaction\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"cardTransaction\" is missing and does not have an android:defaultValue"
                )
            }

            return TransactionDetailsFragmentArgs(
                parsedTransitionImage,
                parsedCardTransaction
            )
        }
    }
}
