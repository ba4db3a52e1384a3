/*
 * Navigation action toward the support destination carrying a question category, which is NONE by
 * default.
 */
package app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SupportQuestionCategory
import java.io.Serializable

data class NavigateToSupport(
    val category: SupportQuestionCategory = SupportQuestionCategory.NONE
) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The category is stored as a Parcelable if its class implements that interface,
            // otherwise as a Serializable. If it is neither, the Bundle is returned with no
            // category key.
            if (Parcelable::class.java.isAssignableFrom(SupportQuestionCategory::class.java)) {
                result.putParcelable("category", this.category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SupportQuestionCategory::class.java)) {
                result.putSerializable("category", this.category as Serializable)
            }
            return result
        }

        override fun getActionId(): Int {
            return R.id.navigate_to_support
        }
}
