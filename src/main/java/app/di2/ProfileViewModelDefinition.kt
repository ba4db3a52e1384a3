/*
 * Builds an MfaFlowSetupViewModel from app.navigation.mfa, with the ProfileDataHolder returned by
 * scope.a as its profileRepository. It takes the same single input as
 * MfaFlowCodeViewModelDefinition.
 */
package app.di2

import app.data.repository.ProfileDataHolder
import app.navigation.mfa.MfaFlowSetupViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProfileViewModelDefinition : Lambda<MfaFlowSetupViewModel>(2), Function2<Scope, ParametersHolder, MfaFlowSetupViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): MfaFlowSetupViewModel {
            return MfaFlowSetupViewModel(profileRepository = scope.a(ProfileDataHolder::class, null, null) as ProfileDataHolder)
        }
}
