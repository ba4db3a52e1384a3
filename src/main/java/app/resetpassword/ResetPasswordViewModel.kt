package app.resetpassword

import androidx.lifecycle.MutableLiveData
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

    /** The password change result, as the click hub names it (the same events). */
    val resetPasswordState: SingleLiveEvent<Resource<Unit>>
        get() = events

    /** Changes the password to [password]; [passwordConfirm] repeats it (one field on screen). */
    fun changePassword(password: String, passwordConfirm: String) =
        launchRequest(events, ResetPasswordJob(this, password))

    /** Runs [block] and posts its result to [liveData] (loading first). */
    fun launchRequest(liveData: MutableLiveData<Resource<Unit>>, block: suspend () -> Resource<Unit>) =
        execute(liveData, block = block)
}
