package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CryptoBalanceMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object CryptoBalanceMapperFactoryDef : Lambda<CryptoBalanceMapper>(2), Function2<Scope, nk.a_2, CryptoBalanceMapper> {
    override fun invoke(scope: Scope, params: nk.a_2): CryptoBalanceMapper {
        // Built with no arguments, so this definition depends on nothing else in the scope.
        return CryptoBalanceMapper()
    }
}
