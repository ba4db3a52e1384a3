package app.di2

import com.landarix.nagapay.data.cache.AppDatabase
import app.cards.CardRepository as CardDao
import kotlin.jvm.internal.Lambda

internal object AppDatabaseDaoDefinition : Lambda<CardDao>(2), Function2<qk.a_2, nk.a_2, CardDao> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): CardDao {
            // Resolving AppDatabase first means its key handling runs before any dao is returned.
            return (scope.a(AppDatabase::class, null, null) as AppDatabase).dao()
        }
}
