package app.di2

import com.landarix.nagapay.presentation.entity.mapper.GalneVanFieldMapper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object GalneVanFieldMapperFactory : Lambda<GalneVanFieldMapper>(2), Function2<qk.a_2, nk.a_2, GalneVanFieldMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): GalneVanFieldMapper {
            // Unlike most mapper factories here, this one passes nj.b_2.a(scope) to the
            // constructor.
            return GalneVanFieldMapper(nj.b_2.a(scope))
        }
    }
