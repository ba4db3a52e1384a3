package app.di2

import app.data.repository.ProfileDataHolder
import app.mfa.MfaFlowCodeViewModel
import kotlin.jvm.internal.Lambda

internal object MfaFlowCodeViewModelDefinition : Lambda<MfaFlowCodeViewModel>(2), Function2<qk.a_2, nk.a_2, MfaFlowCodeViewModel> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): MfaFlowCodeViewModel {
            // Same single dependency as the MFA setup view model built by
            // ProfileViewModelDefinition.
            return MfaFlowCodeViewModel(profileRepository = scope.a(ProfileDataHolder::class, null, null) as ProfileDataHolder)
        }
}
