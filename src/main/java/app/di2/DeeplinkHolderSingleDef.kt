/*
 * Supplies a new DeeplinkHolder on every invocation. It is built with its no-argument constructor
 * and makes no lookups in the Koin scope.
 */
package app.di2

import deeplink.DeeplinkHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DeeplinkHolderSingleDef : Lambda<DeeplinkHolder>(2), Function2<Scope, ParametersHolder, DeeplinkHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeeplinkHolder {
        return DeeplinkHolder()
    }
}
