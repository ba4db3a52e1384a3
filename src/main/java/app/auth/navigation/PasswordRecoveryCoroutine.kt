package app.auth.navigation

import naga.api.Resource

/**
 * Sends the emailOrUserName nav argument and returns the repository result unchanged.
 */
private suspend fun passwordRecoveryCoroutine(viewModel: EnterPasswordViewModel) : Resource<Unit>{
   return viewModel.authRepository.authDataSource.passwordRecovery(viewModel.getArgs().emailOrUserName)
}

/**
 * Sends the password recovery e-mail for the user of this screen; the result goes to
 * passwordRecoveryState.
 */
fun EnterPasswordViewModel.recoverPassword() =
    execute(passwordRecoveryState) { passwordRecoveryCoroutine(this) }
