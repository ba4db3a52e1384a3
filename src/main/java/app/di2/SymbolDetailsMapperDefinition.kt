/*
 * Koin definition that returns a new SymbolDetailsMapper on each call and reads nothing from the
 * scope or the parameters holder.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.SymbolDetailsMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SymbolDetailsMapperDefinition : Lambda<SymbolDetailsMapper>(2), Function2<Scope, ParametersHolder, SymbolDetailsMapper> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SymbolDetailsMapper()
}
