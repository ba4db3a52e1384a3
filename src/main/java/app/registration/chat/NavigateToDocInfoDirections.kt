/*
 * Describes the navigate_to_doc_info action and packs the document type into a Bundle under the
 * key "docType", throwing UnsupportedOperationException when DocumentType is neither Parcelable
 * nor Serializable.
 */
package app.registration.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType
import java.io.Serializable

public data class NavigateToDocInfoDirections(
    public val docType: DocumentType
) : NavDirections {
    public override fun getActionId(): Int = R.id.navigate_to_doc_info

    public override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored
            // with putParcelable; an enum falls to the Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(DocumentType::class.java)) {
                result.putParcelable("docType", this.docType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentType::class.java)) {
                result.putSerializable("docType", this.docType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DocumentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }

    public override fun toString(): String = "NavigateToDocInfo(docType=$docType)"
}
