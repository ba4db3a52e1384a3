/*
 * Builds the navigation to the support questions screen. It carries the action id and a bundle
 * that holds the chosen category under the key "category". SupportQuestionsFragmentArgs.fromBundle
 * reads that key back.
 */
package app.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SupportQuestionCategory
import java.io.Serializable

data class NavigateToQuestions(
    val category: SupportQuestionCategory = SupportQuestionCategory.NONE
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_questions

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Chooses the bundle method from the category type at runtime. If the type is neither
        // Parcelable nor Serializable, the bundle stays empty and the receiving side falls back to
        // NONE.
        if (Parcelable::class.java.isAssignableFrom(SupportQuestionCategory::class.java)) {
            result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SupportQuestionCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable)
        }
        return result
    }
}
