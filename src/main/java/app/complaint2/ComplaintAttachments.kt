package app.complaint2

import android.content.Context
import android.net.Uri
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Copies the picked attachment [uri] into a temporary file for the upload (named complaint_ plus
 * digits, no extension). Uri.EMPTY means no attachment: null. When the content can't be opened
 * nothing is copied and the empty file is still sent. Does I/O: call it off the main thread.
 */
internal fun copyAttachment(uri: Uri): File? {
    if (uri == Uri.EMPTY) return null
    val context = GlobalContext.get().get<Context>()
    val file = File.createTempFile("complaint_", "")
    context.contentResolver.openInputStream(uri).use { input ->
        file.outputStream().use { output -> input?.copyTo(output) }
    }
    return file
}
