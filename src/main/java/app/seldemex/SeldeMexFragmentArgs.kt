/*
 * Rebuilds the fragment's required account argument from a navigation Bundle. fromBundle first
 * points the bundle at this class's loader. It then checks that the "account" key exists and that
 * TradingAccount is Parcelable or Serializable, and finally casts the stored value. It throws if
 * the key is missing, the type is unsupported or the value is null.
 */
package app.seldemex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class SeldeMexFragmentArgs(val account: TradingAccount) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeldeMexFragmentArgs {
            // Without this loader, reading a parcelled TradingAccount can fail to resolve its
            // class.
            bundle.classLoader = SeldeMexFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("account")) {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) && !Serializable::class.java.isAssignableFrom(
                    TradingAccount::class.java
                )
            ) {
                throw UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null still fails here, because the argument is
                // non-null.
                val account = bundle["account"] as TradingAccount?
                    ?: throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                return SeldeMexFragmentArgs(account)
            }
        }
    }
}
