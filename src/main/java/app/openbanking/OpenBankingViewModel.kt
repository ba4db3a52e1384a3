/*
 * Sends an open-banking authorization request built from the navigation arguments and the user's
 * type, and publishes the outcome through authorizeResult. openBankingAuthorize hands executeFlow
 * both authorizeResult and a block that makes the call and maps its Resource down to the redirect
 * URL.
 */
package app.openbanking

import app.base.BaseViewModel
import app.data.repository.CloudSourceHolder
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.data.entity.request.OpenBankingRequest
import naga.api.Resource

class OpenBankingViewModel internal constructor(
        private val userManager: UserManager,
        private val payRepository: CloudSourceHolder
) : BaseViewModel() {
    private val args: OpenBankingFragmentArgs by navArgs()

    /**
     * Holds the authorization outcome as a Resource whose success value is the redirect URL.
     */
    val authorizeResult = SingleLiveEvent<Resource<String>>()

    /**
     * forceRefresh is sent as the request's isApproved flag. The first SCA factor is the user type
     * and the second is the literal 1.
     */
    fun openBankingAuthorize(forceRefresh: Boolean) {
        executeFlow(authorizeResult) {
            val bankId = args.bankId
            val requestId = args.requestId
            val requestToken = args.requestToken
            val userType = userManager.getUserType()
            val result = payRepository.cloudDataSource.openBankingAuthorize(
                    OpenBankingRequest(
                            bankId = bankId,
                            requestId = requestId,
                            requestToken = requestToken,
                            scaFactor1 = userType,
                            scaFactor2 = 1,
                            isApproved = forceRefresh
                    )
            )
            // Only the redirect URL of a successful authorization is passed on
            when (result) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.error)
                is Resource.Success -> Resource.Success(result.data.redirectUrl)
            }
        }
    }
}
