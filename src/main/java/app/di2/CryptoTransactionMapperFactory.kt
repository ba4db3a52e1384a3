package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CryptoTransactionMapper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoTransactionMapperFactory : Lambda<CryptoTransactionMapper>(2), Function2<Scope, ParametersHolder, CryptoTransactionMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CryptoTransactionMapper {
            // A new mapper is built on every call, passed the scope's androidContext() for this
            // scope.
            return CryptoTransactionMapper(scope.androidContext())
        }
}
