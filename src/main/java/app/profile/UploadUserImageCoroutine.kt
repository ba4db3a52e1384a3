/*
 * Saves a picked image to a fixed file in the app's images folder, uploads it under the user's id
 * as the file name, and records the upload time on success.
 */
package app.profile

import android.net.Uri
import app.extensions.saveImageToFile
import naga.api.Resource
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

suspend fun uploadUserImage(
    viewModel: ProfileViewModel,
    uri: Uri
): Resource<*> {
    val imageFile = File(viewModel.context.filesDir, "images").let {
        if (!it.exists()) it.mkdirs()
        // Each upload reuses this one file path, and deleteOnExit marks the file for removal when
        // the JVM exits.
        File(it, "upload_image_user.jpg").also { item -> item.deleteOnExit() }
    }
    saveImageToFile(viewModel.context, uri, imageFile, 1000)
    val result = viewModel.profileDataHolder.dataSource.uploadUserImage(
        fileName = viewModel.userManager.getUser().userId,
        file = imageFile.asRequestBody()
    )
    when (result) {
        is Resource.Loading, is Resource.Error -> Unit
        is Resource.Success -> viewModel.userManager.setLastUpdate(System.currentTimeMillis())
    }
    return result
}
