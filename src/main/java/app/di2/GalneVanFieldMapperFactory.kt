/*
 * Supplies a new GalneVanFieldMapper on each call. Koin's androidContext throws if no Android
 * context was registered when the container started, so resolving this mapper needs that setup
 * first.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.GalneVanFieldMapper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GalneVanFieldMapperFactory : Lambda<GalneVanFieldMapper>(2), Function2<Scope, ParametersHolder, GalneVanFieldMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): GalneVanFieldMapper {
            // Unlike most mapper factories here, this one passes scope.androidContext() to the
            // constructor.
            return GalneVanFieldMapper(scope.androidContext())
        }
    }
