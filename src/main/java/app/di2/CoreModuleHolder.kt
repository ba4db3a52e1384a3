package app.di2

import api.ProfileDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds the Koin module of the app-wide services that DataModule and ModuleDefinition2 leave out:
 * the profile data source, the registration state the registration screens share, and the step
 * factory of the registration chat.
 */
object CoreModuleHolder {

    val coreModule: Module = module {
        single<ProfileDataSource>(definition = ProfileCloudDataSourceDefinition)
        single(definition = DefaultProviderDefinition)
        factory(definition = ComposedServiceDefinition)
    }
}
