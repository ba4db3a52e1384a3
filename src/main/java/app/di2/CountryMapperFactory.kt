package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import kotlin.jvm.internal.Lambda

internal object CountryMapperFactory : Lambda<CountryMapper>(2), Function2<qk.a_2, nk.a_2, CountryMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): CountryMapper {
            // No dependencies; every call constructs a separate CountryMapper.
            return CountryMapper()
        }
    }
