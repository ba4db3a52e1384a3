package app.di2

import com.landarix.nagapay.presentation.entity.mapper.OrderMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object OrderMapperFactoryDef : Lambda<OrderMapper>(2), Function2<Scope, nk.a_2, OrderMapper> {
    override fun invoke(scope: Scope, params: nk.a_2): OrderMapper {
        // OrderMapper takes no dependencies, and each invoke returns a new instance.
        return OrderMapper()
    }
}
