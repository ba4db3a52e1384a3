/*
 * Navigation directions for the QR reader action; each getArguments call builds a new Bundle
 * holding type under the key "type".
 */
package app.pay.withdrawcrypto

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToQrReader(
    val type: String
): NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_qr_reader

    override fun getArguments(): Bundle = Bundle().apply {
        putString("type", this@NavigateToQrReader.type)
    }
}
