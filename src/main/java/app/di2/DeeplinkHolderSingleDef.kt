package app.di2

import deeplink.DeeplinkHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object DeeplinkHolderSingleDef : Lambda<DeeplinkHolder>(2), Function2<Scope, nk.a_2, DeeplinkHolder> {
    override fun invoke(scope: Scope, params: nk.a_2): DeeplinkHolder {
        // No scope lookups are made, and each invoke returns a new DeeplinkHolder.
        return DeeplinkHolder()
    }
}
