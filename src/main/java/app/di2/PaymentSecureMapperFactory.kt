/*
 * Supplies a PaymentSecureMapper built with its no-argument constructor. It ignores the scope and
 * the parameters, and a new instance is returned on each call.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.PaymentSecureMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PaymentSecureMapperFactory : Lambda<PaymentSecureMapper>(2), Function2<Scope, ParametersHolder, PaymentSecureMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentSecureMapper {
            return PaymentSecureMapper()
        }
    }
