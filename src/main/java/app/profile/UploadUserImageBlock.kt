package app.profile

import android.net.Uri
import naga.api.Resource

/**
 * The photo upload as the block ProfileFragment hands to executeFlow: [uploadUserImage] for
 * [uri], its result going to uploadState.
 */
class UploadUserImageCoroutine(
    private val viewModel: ProfileViewModel,
    private val uri: Uri,
) : suspend () -> Resource<Unit> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Resource<Unit> = uploadUserImage(viewModel, uri) as Resource<Unit>
}
