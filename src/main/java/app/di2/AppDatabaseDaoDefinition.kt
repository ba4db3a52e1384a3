/*
 * Supplies CardRepository, of type app.cards.CardRepository, by casting the result of scope.a to
 * AppDatabase and returning whatever its dao() hands back.
 */
package app.di2

import com.landarix.nagapay.data.cache.AppDatabase
import app.cards.CardRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppDatabaseDaoDefinition : Lambda<CardRepository>(2), Function2<Scope, ParametersHolder, CardRepository> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CardRepository {
            return (scope.a(AppDatabase::class, null, null) as AppDatabase).dao()
        }
}
