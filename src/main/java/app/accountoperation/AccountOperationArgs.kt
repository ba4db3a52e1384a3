/*
 * Rebuilds the account-operation screen's arguments from a navigation bundle, requiring a non-null
 * "operation" entry.
 */
package app.accountoperation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.TradingAccountOperation

/**
 * Arguments of the create/rename trading account screen: the operation, stored under "operation"
 * by NavigateToAccountOperation and AccountOperationNavAction.
 */
data class AccountOperationArgs(val operation: TradingAccountOperation) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountOperationArgs {
            // The class loader is set before reading so the bundle can unparcel the operation
            // object's class.
            bundle.classLoader = AccountOperationArgs::class.java.classLoader
            // A missing key and a key holding null fail separately, each with
            // IllegalArgumentException.
            if (!bundle.containsKey("operation")) {
                throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
            }
            val operation = bundle.get("operation") as TradingAccountOperation?
                ?: throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
            return AccountOperationArgs(operation)
        }
    }
}
