/*
 * Supplies a CountryMapper built with its no-argument constructor. It reads nothing from the scope
 * or the parameters, and every call to invoke returns a new instance.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CountryMapperFactory : Lambda<CountryMapper>(2), Function2<Scope, ParametersHolder, CountryMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CountryMapper {
            return CountryMapper()
        }
    }
