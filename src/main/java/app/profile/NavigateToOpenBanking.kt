/*
 * Navigation action toward the open-banking destination. getArguments writes bankId, requestId and
 * requestToken under the same keys that OpenBankingFragmentArgs.fromBundle reads back and requires
 * to be present and non-null.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToOpenBanking(
    val bankId: String,
    val requestId: String,
    val requestToken: String
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("bankId", bankId)
        result.putString("requestId", requestId)
        result.putString("requestToken", requestToken)
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_open_banking
    }
}
