package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CryptoTransactionMapper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object CryptoTransactionMapperFactory : Lambda<CryptoTransactionMapper>(2), Function2<qk.a_2, nk.a_2, CryptoTransactionMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): CryptoTransactionMapper {
            // A new mapper is built on every call, passed whatever nj.b_2.a returns for this
            // scope.
            return CryptoTransactionMapper(nj.b_2.a(scope))
        }
}
