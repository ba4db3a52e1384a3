/*
 * Holds the arguments of the password-entry screen and rebuilds them from a navigation Bundle.
 * Only the identifier key is required, and each of the three flags falls back to false when its
 * key is absent. The keys read here match the ones NavigateToResetPin writes, so a Bundle from
 * that action decodes into an equal instance. equals and hashCode compare all four values, so two
 * instances built from the same Bundle are interchangeable in comparisons and as map keys.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class EnterPasswordFragmentArgs(
    val emailOrUserName: String,
    val isForceLogin: Boolean = false,
    val isResetPin: Boolean = false,
    val isCheckBiometric: Boolean = false
) : NavArgs {

    @Suppress("unchecked_cast")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPasswordFragmentArgs {
            // Sets the class loader on the Bundle before any read, so values unparcelled from it
            // resolve against this app's classes.
            bundle.classLoader = EnterPasswordFragmentArgs::class.java.classLoader
            val __emailOrUserName : String?
            if (bundle.containsKey("emailOrUserName")) {
                __emailOrUserName = bundle.getString("emailOrUserName")
                // A key that is present but holds null is rejected separately from a missing key,
                // because emailOrUserName is non-null.
                if (__emailOrUserName == null) {
                    throw IllegalArgumentException("Argument \"emailOrUserName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emailOrUserName\" is missing and does not have an android:defaultValue")
            }
            val __isForceLogin : Boolean
            // A missing key takes false, the same default the constructor declares. For example, a
            // Bundle holding only emailOrUserName yields all three flags false.
            if (bundle.containsKey("isForceLogin")) {
                __isForceLogin = bundle.getBoolean("isForceLogin")
            } else {
                __isForceLogin = false
            }
            val __isResetPin : Boolean
            if (bundle.containsKey("isResetPin")) {
                __isResetPin = bundle.getBoolean("isResetPin")
            } else {
                __isResetPin = false
            }
            val __isCheckBiometric : Boolean
            if (bundle.containsKey("isCheckBiometric")) {
                __isCheckBiometric = bundle.getBoolean("isCheckBiometric")
            } else {
                __isCheckBiometric = false
            }
            return EnterPasswordFragmentArgs(__emailOrUserName, __isForceLogin, __isResetPin, __isCheckBiometric)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (emailOrUserName != (other as EnterPasswordFragmentArgs).emailOrUserName) {
            return false
        }
        if (isForceLogin != other.isForceLogin) {
            return false
        }
        if (isResetPin != other.isResetPin) {
            return false
        }
        if (isCheckBiometric != other.isCheckBiometric) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = emailOrUserName.hashCode()
        // Each flag adds 1 or 0 after the running value is multiplied by 31. For example, with
        // identifier hash h and only isResetPin true, the result is ((31h + 0) * 31 + 1) * 31 + 0.
        result = 31 * result + (if (isForceLogin) 1 else 0)
        result = 31 * result + (if (isResetPin) 1 else 0)
        result = 31 * result + (if (isCheckBiometric) 1 else 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder("EnterPasswordFragmentArgs(emailOrUserName=").append(emailOrUserName).append(", isForceLogin=").append(isForceLogin).append(", isResetPin=").append(isResetPin).append(", isCheckBiometric=").append(isCheckBiometric).append(')').toString()
    }
}
