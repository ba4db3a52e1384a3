/*
 * Rebuilds the questions screen arguments from a navigation bundle, reading what
 * NavigateToQuestions.getArguments writes. An absent "category" key yields NONE, and a present but
 * null value is rejected. A category type that is neither Parcelable nor Serializable throws.
 */
package app.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.SupportQuestionCategory
import java.io.Serializable

data class SupportQuestionsFragmentArgs(
    val category: SupportQuestionCategory = SupportQuestionCategory.NONE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportQuestionsFragmentArgs {
            // Setting the class loader lets the bundle unpack the app's own Parcelable classes.
            bundle.setClassLoader(SupportQuestionsFragmentArgs::class.java.classLoader)
            val __category : SupportQuestionCategory?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(SupportQuestionCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(SupportQuestionCategory::class.java)) {
                    // This unchecked cast assumes the stored value is a SupportQuestionCategory;
                    // any other type fails with ClassCastException.
                    __category = bundle.get("category") as SupportQuestionCategory?
                } else {
                    throw UnsupportedOperationException(SupportQuestionCategory::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if(__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                __category = SupportQuestionCategory.NONE
            }
            return SupportQuestionsFragmentArgs(__category)
        }
    }
}
