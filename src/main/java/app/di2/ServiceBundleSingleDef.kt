/*
 * Builds CardRepository, whatever the object name suggests, from a cloud data source, a card DAO
 * and a user manager, each looked up in the Koin scope in that order.
 */
package app.di2

import app.data.repository.CardRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ServiceBundleSingleDef : Lambda<CardRepository>(2), Function2<Scope, ParametersHolder, CardRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): CardRepository {
        return CardRepository(
            cloudDataSource = scope.get(),
            cardDao = scope.get(),
            userManager = scope.get(),
        )
    }
}
