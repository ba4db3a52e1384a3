/*
 * Builds the analytics reporter from three newly created providers (Firebase, Branch and
 * Facebook). Only the Facebook provider needs a Context, which it takes from Koin's
 * androidContext().
 */
package app.di2

import com.landarix.nagapay.presentation.manager.analytics.provider.BranchAnalyticsProvider
import com.landarix.nagapay.presentation.manager.analytics.provider.FacebookAnalyticsProvider
import com.landarix.nagapay.presentation.manager.analytics.provider.FirebaseAnalyticsProvider
import com.landarix.nagapay.presentation.manager.analytics.reporter.NagaAnalyticsReporter
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AnalyticsReporterSingleDef : Lambda<NagaAnalyticsReporter>(2), Function2<Scope, ParametersHolder, NagaAnalyticsReporter> {
    override fun invoke(scope: Scope, params: ParametersHolder): NagaAnalyticsReporter {
        // The providers are constructed here rather than fetched from the scope, so each call
        // creates new provider instances.
        return NagaAnalyticsReporter(FirebaseAnalyticsProvider(), BranchAnalyticsProvider(),
            FacebookAnalyticsProvider(scope.androidContext()))
    }
}
