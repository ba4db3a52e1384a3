package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.File

/** A drawable of the app's resources in this fragment's context. */
fun Fragment.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(requireContext(), id)

/** Sets the text size in scaled pixels (sp). */
fun TextView.setTextSizeSp(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}

/**
 * A new empty file for a photo the camera app writes (shared through the app's file provider),
 * in the "images" folder of the app's cache.
 */
fun createTemporaryImageFile(context: Context): File {
    val folder = File(context.cacheDir, "images").apply { mkdirs() }
    return File.createTempFile("photo_", ".jpg", folder)
}
