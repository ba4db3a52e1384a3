/*
 * Returns a newly built OrderMapper on each call. Its constructor takes no arguments, so this
 * definition depends on nothing else in the Koin graph.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.OrderMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object OrderMapperFactoryDef : Lambda<OrderMapper>(2), Function2<Scope, ParametersHolder, OrderMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderMapper {
        return OrderMapper()
    }
}
