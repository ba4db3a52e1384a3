/*
 * Describes navigation along R.id.navigate_to_top_up_graph carrying one PaymentAccount.
 * getArguments stores it as Parcelable when PaymentAccount implements Parcelable, otherwise as
 * Serializable. It throws UnsupportedOperationException if neither applies.
 */
package app.invest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.io.Serializable

/**
 * Stored under "account", the same key RenlaToMethodFragmentArgs reads a PaymentAccount
 * from.
 */
data class NavigateToTopUpGraphDirections(
    val account: PaymentAccount
) : NavDirections {
    /**
     * Each call builds a new Bundle, so changes to a returned Bundle do not affect this object or
     * later calls.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
            result.putParcelable("account", this.account)
        } else if (Serializable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_top_up_graph

    override fun toString(): String = "NavigateToTopUpGraph(account=$account)"
}
