package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Writes the image at [uri] into [target] as a JPEG whose longer side is at most [maxSize] pixels
 * (smaller images keep their size); throws IllegalArgumentException when the image can't be read.
 */
fun saveImageToFile(context: Context, uri: Uri, target: File, maxSize: Int) {
    val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        ?: throw IllegalArgumentException("Cannot read an image from $uri")
    val longer = maxOf(bitmap.width, bitmap.height)
    val scaled = if (longer > maxSize && longer > 0) {
        val factor = maxSize.toFloat() / longer
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * factor).toInt().coerceAtLeast(1), (bitmap.height * factor).toInt().coerceAtLeast(1), true)
    } else {
        bitmap
    }
    target.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
}
