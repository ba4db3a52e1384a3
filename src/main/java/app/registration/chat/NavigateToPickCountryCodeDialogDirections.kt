/*
 * Describes the navigate_to_pick_country_code_dialog action and packs four arguments into a
 * Bundle, each under a key equal to its property name: the country array, the dialog type, the
 * header and the request code.
 */
package app.registration.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.pickCountry.PickCountryDialogType
import com.landarix.nagapay.presentation.entity.Country
import java.io.Serializable

public data class NavigateToPickCountryCodeDialogDirections(
    public val countries: Array<Country>,
    public val type: PickCountryDialogType,
    public val header: String,
    public val requestCode: String
) : NavDirections {
    public override fun getActionId(): Int = R.id.navigate_to_pick_country_code_dialog

    public override fun getArguments(): Bundle {
            val result = Bundle()
            // Storing the array with putParcelableArray needs every Country element to be
            // Parcelable.
            result.putParcelableArray("countries", this.countries)
            // The dialog type is stored as Parcelable if possible, else as Serializable; otherwise
            // getArguments throws before header and requestCode are added.
            if (Parcelable::class.java.isAssignableFrom(PickCountryDialogType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PickCountryDialogType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PickCountryDialogType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putString("header", this.header)
            result.putString("requestCode", this.requestCode)
            return result
        }

    /**
     * The array is printed with contentToString so the countries themselves appear rather than the
     * array's identity.
     */
    public override fun toString(): String =
        "NavigateToPickCountryCodeDialog(countries=${countries.contentToString()}, type=$type, " +
                "header=$header, requestCode=$requestCode)"
}
