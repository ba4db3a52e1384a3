package app.auth.navigation

import naga.api.Resource

/**
 * Sends the emailOrUserName nav argument and returns the repository result unchanged.
 */
private suspend fun passwordRecoveryCoroutine(viewModel: EnterPasswordViewModel) : Resource<Unit>{
   return viewModel.authRepository.api.recoverPassword(viewModel.getArgs().emailOrUserName)
}
