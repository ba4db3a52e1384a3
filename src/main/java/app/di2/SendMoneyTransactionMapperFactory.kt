/*
 * Supplies a SendMoneyTransactionMapper built with its no-argument constructor. Nothing is read
 * from the scope or the parameters, and each invoke returns a fresh mapper.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.SendMoneyTransactionMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SendMoneyTransactionMapperFactory : Lambda<SendMoneyTransactionMapper>(2), Function2<Scope, ParametersHolder, SendMoneyTransactionMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): SendMoneyTransactionMapper {
            return SendMoneyTransactionMapper()
        }
}
