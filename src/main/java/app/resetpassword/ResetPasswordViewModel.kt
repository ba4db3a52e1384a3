package app.resetpassword

import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.ProfileDataHolder
import app.kyc.SingleLiveEvent
import naga.api.Resource

class ResetPasswordViewModel(val profileRepository: ProfileDataHolder) : BaseViewModel() {
    /**
     * NavArgsLazy builds the arguments on first access, not when the view model is constructed.
     */
    val navArgs: ResetPasswordFragmentArgs by NavArgsLazy(ResetPasswordFragmentArgs::class, ArgumentsProvider(this))
    val events = SingleLiveEvent<Resource<Unit>>()
}
