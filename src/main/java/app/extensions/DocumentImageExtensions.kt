package app.extensions

import android.content.Context
import android.net.Uri
import com.landarix.nagapay.presentation.entity.DocumentType
import java.io.File

/**
 * The file a registration document's image is kept in until it is uploaded: one per document
 * type, in the app's private files.
 */
@JvmName("imageFileOf")
fun Context.getImageFile(type: DocumentType): File =
    File(File(filesDir, "documents").apply { mkdirs() }, "document_${type.name.lowercase()}.jpg")

fun getImageFile(context: Context, type: DocumentType): File = context.getImageFile(type)

/**
 * Copies the picked or captured image into the document's file ([getImageFile]), replacing an
 * earlier image of the same type.
 */
fun saveDocumentImage(context: Context, imageUri: Uri, type: DocumentType) {
    val target = context.getImageFile(type)
    if (imageUri.scheme == "file" && imageUri.path == target.path) return
    val input = context.contentResolver.openInputStream(imageUri)
        ?: throw IllegalArgumentException("Cannot read $imageUri")
    input.use { source -> target.outputStream().use { source.copyTo(it) } }
}
