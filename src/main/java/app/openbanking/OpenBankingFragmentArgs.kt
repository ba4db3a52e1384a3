/*
 * Rebuilds the three open-banking string arguments (bank id, request id and request token) from a
 * navigation Bundle, refusing any that is absent or null. fromBundle checks each key in turn. The
 * first missing or null value ends the read with an IllegalArgumentException, and later keys are
 * not looked at.
 */
package app.openbanking

import android.os.Bundle
import androidx.navigation.NavArgs

data class OpenBankingFragmentArgs(
        val bankId: String,
        val requestId: String,
        val requestToken: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenBankingFragmentArgs {
            // Sets the class loader the Bundle uses when it unpacks values, taking it from this
            // class.
            bundle.classLoader = OpenBankingFragmentArgs::class.java.classLoader
            val bankId: String?
            if (bundle.containsKey("bankId")) {
                bankId = bundle.getString("bankId")
                // A key that is present but mapped to null is rejected apart from a missing key,
                // so the two cases give distinct messages.
                if (bankId == null) {
                    throw IllegalArgumentException("Argument \"bankId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bankId\" is missing and does not have an android:defaultValue")
            }

            val requestId: String?
            if (bundle.containsKey("requestId")) {
                requestId = bundle.getString("requestId")
                if (requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }

            val requestToken: String?
            if (bundle.containsKey("requestToken")) {
                requestToken = bundle.getString("requestToken")
                if (requestToken == null) {
                    throw IllegalArgumentException("Argument \"requestToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestToken\" is missing and does not have an android:defaultValue")
            }

            // All three values are non-null here, since every other path above throws.
            return OpenBankingFragmentArgs(bankId, requestId, requestToken)
        }
    }
}
