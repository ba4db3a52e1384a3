package app.di2

import com.landarix.nagapay.data.cache.AppDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object AppDatabaseDaoDefinition : Lambda<Any>(2), Function2<qk.a_2, nk.a_2, Any> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): Any {
            // Resolving AppDatabase first means its key handling runs before any dao is returned.
            return (scope.a(AppDatabase::class, null, null) as AppDatabase).dao()
        }
}
