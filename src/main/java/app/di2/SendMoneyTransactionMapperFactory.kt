package app.di2

import com.landarix.nagapay.presentation.entity.mapper.SendMoneyTransactionMapper
import kotlin.jvm.internal.Lambda

internal object SendMoneyTransactionMapperFactory : Lambda<SendMoneyTransactionMapper>(2), Function2<qk.a_2, nk.a_2, SendMoneyTransactionMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): SendMoneyTransactionMapper {
            // Takes nothing from scope; each call returns a separate, freshly constructed mapper.
            return SendMoneyTransactionMapper()
        }
}
