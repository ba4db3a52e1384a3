/*
 * Koin definition that builds a TerminalSymbolMapper from the Android context registered with
 * Koin.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TerminalSymbolMapperDefinition : Function2<Scope, ParametersHolder, TerminalSymbolMapper> {
    /**
     * androidContext throws if Koin was started without an Android context.
     */
    override fun invoke(session: Scope, it: ParametersHolder) = TerminalSymbolMapper(session.androidContext())
}
