/*
 * Koin definition that constructs a SymbolStatisticsMapper with no dependencies, so both the scope
 * and the parameters holder go unused.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.SymbolStatisticsMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SymbolStatisticsMapperDefinition : Lambda<SymbolStatisticsMapper>(2), Function2<Scope, ParametersHolder, SymbolStatisticsMapper> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SymbolStatisticsMapper()
}
