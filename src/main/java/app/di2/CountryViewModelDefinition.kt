/*
 * Builds an IssueNewCardViewModel from a UserManager, an AuthRepository, a CardRepository and a
 * CountryMapper, each taken from scope.a and cast to its type.
 */
package app.di2

import app.data.repository.AuthRepository
import app.data.repository.CardRepository
import app.issuecard.IssueNewCardViewModel
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CountryViewModelDefinition : Lambda<IssueNewCardViewModel>(2), Function2<Scope, ParametersHolder, IssueNewCardViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): IssueNewCardViewModel {
            // The ParametersHolder is unused. A wrong type from scope.a shows up as a
            // ClassCastException before the view model is created.
            return IssueNewCardViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                authRepository = scope.a(AuthRepository::class, null, null) as AuthRepository,
                cardRepository = scope.a(CardRepository::class, null, null) as CardRepository,
                countryMapper = scope.a(CountryMapper::class, null, null) as CountryMapper
            )
        }
    }
