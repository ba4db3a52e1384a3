package app.di2

import com.landarix.nagapay.presentation.entity.mapper.SymbolCategoryMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object SymbolCategoryMapperFactoryDef : Lambda<SymbolCategoryMapper>(2), Function2<Scope, nk.a_2, SymbolCategoryMapper> {
    override fun invoke(scope: Scope, params: nk.a_2): SymbolCategoryMapper {
        // No scope lookups are made, so no other definition is required.
        return SymbolCategoryMapper()
    }
}
