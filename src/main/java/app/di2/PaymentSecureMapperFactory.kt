package app.di2

import com.landarix.nagapay.presentation.entity.mapper.PaymentSecureMapper
import kotlin.jvm.internal.Lambda

internal object PaymentSecureMapperFactory : Lambda<PaymentSecureMapper>(2), Function2<qk.a_2, nk.a_2, PaymentSecureMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): PaymentSecureMapper {
            // Built without dependencies; a new instance for each call.
            return PaymentSecureMapper()
        }
    }
