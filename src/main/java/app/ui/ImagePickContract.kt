/*
 * Opens the system content picker for images and returns the picked Uri only if the content
 * resolver reports JPEG or PNG. createIntent stores the Context for parseResult's type check, and
 * parseResult clears it afterwards. A rejected type calls onInvalidType.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

internal class ImagePickContract : ActivityResultContract<Unit, Uri?>() {

    private val mimeTypes = arrayOf("image/jpeg", "image/png")

    var onInvalidType: () -> Unit = {}

    private var context: Context? = null

    override fun createIntent(context: Context, input: Unit): Intent {

        this.context = context

        return Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Cancelled or empty results return here without calling onInvalidType.
        if (intent == null || resultCode != Activity.RESULT_OK) return null

        val mimeTypes = mimeTypes
        // A missing context or unknown type gives null, which never matches.
        val isValidType = mimeTypes.contains(context?.contentResolver?.getType(intent.data
            ?: Uri.EMPTY))

        this.context = null

        if (!isValidType) {
            onInvalidType()
        }

        return if (isValidType) intent.data else null
    }
}
