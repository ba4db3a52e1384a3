/*
 * Builds a SendCryptoOTPViewModel from the CloudSourceHolder and the UserManager, passed
 * positionally in that order.
 */
package app.di2

import app.data.repository.CloudSourceHolder
import app.pay.otp.SendCryptoOTPViewModel
import app.user.UserManager
import org.koin.core.definition.Definition

val ExchangeViewModelDefinition: Definition<SendCryptoOTPViewModel> = {
    SendCryptoOTPViewModel(
        get<CloudSourceHolder>(),
        get<UserManager>()
    )
}
