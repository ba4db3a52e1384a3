/*
 * Creates PopularSymbolMapper with the Android Context registered in Koin. If no context was
 * supplied at startup, androidContext() throws before the mapper is built.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.PopularSymbolMapper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PopularSymbolMapperFactoryDef : Lambda<PopularSymbolMapper>(2), Function2<Scope, ParametersHolder, PopularSymbolMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): PopularSymbolMapper {
        return PopularSymbolMapper(context = scope.androidContext())
    }
}
