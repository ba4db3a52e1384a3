package app.di2

import app.data.repository.ProfileDataHolder
import app.navigation.mfa.MfaFlowSetupViewModel
import kotlin.jvm.internal.Lambda

/**
 * Builds an MfaFlowSetupViewModel, whose only dependency is the ProfileDataHolder taken from
 * scope.
 */
internal object ProfileViewModelDefinition : Lambda<MfaFlowSetupViewModel>(2), Function2<qk.a_2, nk.a_2, MfaFlowSetupViewModel> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): MfaFlowSetupViewModel {
            return MfaFlowSetupViewModel(profileRepository = scope.a(ProfileDataHolder::class, null, null) as ProfileDataHolder)
        }
}
