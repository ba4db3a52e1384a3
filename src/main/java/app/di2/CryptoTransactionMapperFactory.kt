package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CryptoTransactionMapper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext

internal object CryptoTransactionMapperFactory : Lambda<CryptoTransactionMapper>(2), Function2<qk.a_2, nk.a_2, CryptoTransactionMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): CryptoTransactionMapper {
            // A new mapper is built on every call, passed whatever nj.b_2.a returns for this
            // scope.
            return CryptoTransactionMapper(scope.androidContext())
        }
}
