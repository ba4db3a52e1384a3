package app.resetpassword

import naga.api.Resource
import app.util.prepareForRequest

class ResetPasswordJob(
    private val viewModel: ResetPasswordViewModel,
    private val password: String,
) {
    suspend fun resetPassword(): Resource<Unit> {
        // The current password comes from the navigation arguments, and both passwords go through
        // prepareForRequest.
        val result =
            viewModel.profileRepository.dataSource.changePassword(viewModel.navArgs.currentPassword.prepareForRequest(), password.prepareForRequest())
        return result
    }
}
