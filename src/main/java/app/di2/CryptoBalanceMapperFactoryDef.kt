/*
 * Each call to invoke returns a new CryptoBalanceMapper built with its no-argument constructor, so
 * nothing has to be registered in Koin for it.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CryptoBalanceMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoBalanceMapperFactoryDef : Lambda<CryptoBalanceMapper>(2), Function2<Scope, ParametersHolder, CryptoBalanceMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoBalanceMapper {
        return CryptoBalanceMapper()
    }
}
