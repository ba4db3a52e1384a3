package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds the Koin module of the list adapters that screens inject. Each is a factory, so two
 * screens never share one adapter or its items.
 */
object AdModuleHolder {

    val adModule: Module = module {
        factory(definition = AccountFactoryDefinition)
    }
}
