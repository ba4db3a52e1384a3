/*
 * Navigation action to the regulation info screen, defaulting to MARKET. The Bundle put method is
 * chosen by whether Regulation implements Parcelable or Serializable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Regulation
import java.io.Serializable

data class NavigateToRegulationInfo(
    val regulation: Regulation = Regulation.MARKET,
) : NavDirections {
    override fun getArguments(): Bundle {
        return Bundle().apply {
            // Parcelable is checked first. If Regulation is neither, the Bundle stays empty and no
            // "regulation" argument is sent.
            when {
                Parcelable::class.java.isAssignableFrom(Regulation::class.java) -> {
                    putParcelable("regulation", regulation as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Regulation::class.java) -> {
                    putSerializable("regulation", regulation)
                }
            }
        }
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_regulation_info
    }

}
