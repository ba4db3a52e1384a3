/*
 * Creates EncryptedSessionStore from the Android Context held by Koin. androidContext() throws if
 * no context was given to Koin at startup, so this must run after that.
 */
package app.di2

import app.security.EncryptedSessionStore
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EncryptedSessionStoreSingleDef : Lambda<EncryptedSessionStore>(2), Function2<Scope, ParametersHolder, EncryptedSessionStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): EncryptedSessionStore {
        return EncryptedSessionStore(scope.androidContext())
    }
}
