/*
 * Holds the OTP screen's state. successEvents receives the results of sending the SMS code,
 * errorEvents receives the results of confirming the withdrawal, and args gives the navigation
 * arguments.
 */
package app.pay.otp

import app.base.BaseViewModel
import app.data.repository.CloudSourceHolder
import app.kyc.SingleLiveEvent
import app.user.UserManager
import naga.api.Resource

class SendCryptoOTPViewModel constructor(
    val payRepository: CloudSourceHolder,
    val userManager: UserManager
) : BaseViewModel() {

    val successEvents = SingleLiveEvent<Resource<Unit>>()
    val errorEvents = SingleLiveEvent<Resource<Unit>>()
    val args: SendCryptoOTPFragmentArgs by navArgs()
}
