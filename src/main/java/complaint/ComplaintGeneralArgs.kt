package complaint

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.ComplaintType

/**
 * Arguments of the general complaint form: the kind of complaint (general, trading or
 * documentation) under "type", as NavigateToComplaintGeneral puts it.
 */
data class ComplaintGeneralArgs(val type: ComplaintType) : NavArgs {

    /** The same kind, under the name the attachment upload reads. */
    val complaintType: ComplaintType
        get() = type

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComplaintGeneralArgs {
            bundle.classLoader = ComplaintGeneralArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val type = bundle.get("type") as ComplaintType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return ComplaintGeneralArgs(type)
        }
    }
}
