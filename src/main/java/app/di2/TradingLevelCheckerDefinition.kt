/*
 * Builds a TradingLevelChecker from the UserManager returned by scope.a, passed as userManager.
 * The parameters are unused, and a new checker is created on each invoke.
 */
package app.di2

import app.invest.TradingLevelChecker
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TradingLevelCheckerDefinition : Lambda<TradingLevelChecker>(2), Function2<Scope, ParametersHolder, TradingLevelChecker> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): TradingLevelChecker {
            return TradingLevelChecker(userManager = scope.a(UserManager::class, null, null) as UserManager)
        }
    }
