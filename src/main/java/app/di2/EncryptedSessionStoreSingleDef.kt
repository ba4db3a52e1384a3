package app.di2

import app.security.EncryptedSessionStore
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object EncryptedSessionStoreSingleDef : Lambda<EncryptedSessionStore>(2), Function2<Scope, nk.a_2, EncryptedSessionStore> {
    override fun invoke(scope: Scope, params: nk.a_2): EncryptedSessionStore {
        // androidContext() throws if Koin was started without an Android context.
        return EncryptedSessionStore(scope.androidContext())
    }
}
