package app.resetpassword

import naga.api.Resource
import app.util.prepareForRequest

class ResetPasswordJob(
    private val viewModel: ResetPasswordViewModel,
    private val password: String,
) : suspend () -> Resource<Unit> {

    /**
     * The form the security screens' click hub builds: the typed [password] and its confirmation,
     * which is not compared here (the screen has one password field).
     */
    constructor(viewModel: ResetPasswordViewModel, password: CharSequence?, passwordConfirm: CharSequence?) :
        this(viewModel, password?.toString().orEmpty())

    override suspend fun invoke(): Resource<Unit> = resetPassword()

    suspend fun resetPassword(): Resource<Unit> {
        // The current password comes from the navigation arguments, and both passwords go through
        // prepareForRequest.
        val result =
            viewModel.profileRepository.dataSource.changePassword(viewModel.navArgs.currentPassword.prepareForRequest(), password.prepareForRequest())
        return result
    }
}
