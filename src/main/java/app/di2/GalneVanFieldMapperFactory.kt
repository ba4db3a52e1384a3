package app.di2

import com.landarix.nagapay.presentation.entity.mapper.GalneVanFieldMapper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext

internal object GalneVanFieldMapperFactory : Lambda<GalneVanFieldMapper>(2), Function2<qk.a_2, nk.a_2, GalneVanFieldMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): GalneVanFieldMapper {
            // Unlike most mapper factories here, this one passes scope.androidContext() to the
            // constructor.
            return GalneVanFieldMapper(scope.androidContext())
        }
    }
