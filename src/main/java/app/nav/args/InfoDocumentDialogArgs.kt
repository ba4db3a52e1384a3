/*
 * Rebuilds the document info sheet's arguments from a navigation Bundle. fromBundle requires the
 * "docType" key and reads its value as a DocumentType. It returns it wrapped in
 * InfoDocumentDialogArgs, and throws IllegalArgumentException when the key is absent or holds
 * null.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.DocumentType
import java.io.Serializable

/**
 * Arguments of the document info sheet: the document whose photo rules it shows.
 */
data class InfoDocumentDialogArgs(val docType: DocumentType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDocumentDialogArgs {
            // The class loader is set before any read, so that a Parcelable or Serializable
            // DocumentType can be unpacked from the bundle.
            bundle.classLoader = InfoDocumentDialogArgs::class.java.classLoader
            if (!bundle.containsKey("docType")) {
                throw IllegalArgumentException("Required argument \"docType\" is missing and does not have an android:defaultValue")
            }
            // The check runs on the DocumentType class, not on the stored value; a key present but
            // holding null reaches the elvis throw below.
            val docType = when {
                Parcelable::class.java.isAssignableFrom(DocumentType::class.java) ||
                    Serializable::class.java.isAssignableFrom(DocumentType::class.java) ->
                    bundle.get("docType") as DocumentType?
                else -> throw UnsupportedOperationException(
                    DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } ?: throw IllegalArgumentException("Argument \"docType\" is marked as non-null but was passed a null value.")
            return InfoDocumentDialogArgs(docType)
        }
    }
}
