/*
 * Navigation action for the country picker dialog that packs the countries, dialog type, header
 * and request code into a Bundle under fixed keys.
 */
package app.recipient.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.pickCountry.PickCountryDialogType
import com.landarix.nagapay.presentation.entity.Country
import java.io.Serializable

data class NavigateToPickCountryCodeDialog(
    val countries: Array<Country>,
    val type: PickCountryDialogType,
    val header: String,
    val requestCode: String
) : NavDirections {

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // putParcelableArray accepts the Array<Country> only because Country is Parcelable.
        bundle.putParcelableArray("countries", countries)
        // The type is stored as Parcelable when it implements that, otherwise as Serializable,
        // which a plain enum is; any other type throws when the arguments are built.
        if (Parcelable::class.java.isAssignableFrom(PickCountryDialogType::class.java)) {
            bundle.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickCountryDialogType::class.java)) {
            bundle.putSerializable("type", type as Serializable)
        } else {
            throw UnsupportedOperationException(PickCountryDialogType::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putString("header", header)
        bundle.putString("requestCode", requestCode)
        return bundle
    }

    override fun getActionId(): Int = R.id.navigate_to_pick_country_code_dialog
}
