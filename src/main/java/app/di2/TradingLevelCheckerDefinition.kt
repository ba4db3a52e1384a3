package app.di2

import app.invest.TradingLevelChecker
import kotlin.jvm.internal.Lambda
import app.user.UserManager

internal object TradingLevelCheckerDefinition : Lambda<TradingLevelChecker>(2), Function2<qk.a_2, nk.a_2, TradingLevelChecker> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): TradingLevelChecker {
            // Depends only on UserManager; each call builds a new checker.
            return TradingLevelChecker(userManager = scope.a(UserManager::class, null, null) as UserManager)
        }
    }
