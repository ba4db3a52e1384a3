/*
 * Submits a code the user entered and picks enable or disable from the code type in the navigation
 * arguments. Enabling sends the secret key with the code, and each branch posts its outcome to its
 * own single-use event.
 */
package app.mfa

import app.base.BaseViewModel
import app.data.repository.ProfileDataHolder
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.presentation.main.profile.mfaFlow.code.MfaFlowCodeType
import naga.api.Resource

class MfaFlowCodeViewModel(val profileRepository: ProfileDataHolder) : BaseViewModel() {
    val argsDelegate = navArgs<MfaFlowCodeArgs>()

    val enableResult = SingleLiveEvent<Resource<ArrayList<String>>>()
    val disableResult = SingleLiveEvent<Resource<Boolean>>()

    /**
     * The arguments are read on every call, so they must be available before any code is
     * submitted.
     */
    fun processCode(code: String) {
        when (argsDelegate.value.codeType) {
            MfaFlowCodeType.ENABLE_MFA -> {
                executeFlow(enableResult) {
                    profileRepository.dataSource.enableMfa(argsDelegate.value.secretKey, code)
                }
            }
            MfaFlowCodeType.DISABLE_MFA -> {
                executeFlow(disableResult) {
                    profileRepository.dataSource.disableMfa(code)
                }
            }
        }
    }
}
