/*
 * Produces a new SymbolCategoryMapper from its no-argument constructor on each invocation. It
 * needs nothing from the Koin scope, so no lookup can fail here.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.SymbolCategoryMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SymbolCategoryMapperFactoryDef : Lambda<SymbolCategoryMapper>(2), Function2<Scope, ParametersHolder, SymbolCategoryMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): SymbolCategoryMapper {
        return SymbolCategoryMapper()
    }
}
