/*
 * Builds an MfaFlowCodeViewModel whose only dependency, passed as profileRepository, is the
 * ProfileDataHolder returned by scope.a. The ParametersHolder is not read.
 */
package app.di2

import app.data.repository.ProfileDataHolder
import app.mfa.MfaFlowCodeViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MfaFlowCodeViewModelDefinition : Lambda<MfaFlowCodeViewModel>(2), Function2<Scope, ParametersHolder, MfaFlowCodeViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): MfaFlowCodeViewModel {
            return MfaFlowCodeViewModel(profileRepository = scope.a(ProfileDataHolder::class, null, null) as ProfileDataHolder)
        }
}
