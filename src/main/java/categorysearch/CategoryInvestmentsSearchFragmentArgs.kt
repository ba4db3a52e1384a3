/*
 * Rebuilds the category search screen's two required navigation arguments, a SymbolCategory and a
 * TradingAccount, from a Bundle. fromBundle either returns both values or throws; it never returns
 * partial arguments.
 */
package categorysearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.SymbolCategory
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class CategoryInvestmentsSearchFragmentArgs(
    val category: SymbolCategory,
    val account: TradingAccount
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryInvestmentsSearchFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the app's own classes when
            // the values are read.
            bundle.classLoader = CategoryInvestmentsSearchFragmentArgs::class.java.classLoader
            val category = if (bundle.containsKey("category")) {
                // This type check runs at runtime before the read. A class that is neither
                // Parcelable nor Serializable is rejected with UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(SymbolCategory::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SymbolCategory::class.java)
                ) {
                    throw UnsupportedOperationException(
                        SymbolCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // If the key is present but holds null, this throws IllegalArgumentException. If
                // it holds a value of another type, the cast throws ClassCastException.
                bundle.get("category") as SymbolCategory?
                    ?: throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            // The account is read under the same rules as category, so both keys must be present
            // and non-null.
            val account =
                if (bundle.containsKey("account")) {
                    if (!Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) &&
                        !Serializable::class.java.isAssignableFrom(TradingAccount::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.get("account") as TradingAccount?
                        ?: throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
                }
            return CategoryInvestmentsSearchFragmentArgs(category, account)
        }
    }
}
