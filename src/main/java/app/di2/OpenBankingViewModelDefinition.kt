package app.di2

import app.data.repository.CloudSourceHolder
import app.openbanking.OpenBankingViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager

internal object OpenBankingViewModelDefinition : Lambda<OpenBankingViewModel>(2), Function2<qk.a_2, nk.a_2, OpenBankingViewModel> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): OpenBankingViewModel {
            // Builds OpenBankingViewModel from UserManager and CloudSourceHolder; both casts must
            // succeed before construction starts.
            return OpenBankingViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                payRepository = scope.a(CloudSourceHolder::class, null, null) as CloudSourceHolder
            )
        }
}
