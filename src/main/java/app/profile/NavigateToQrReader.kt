/*
 * Navigation action toward the QR reader destination, passing its type string under the "type" key
 * of the argument Bundle.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToQrReader(val type: String) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("type", type)
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_qr_reader
    }
}
