package app.di

import android.content.Context
import app.di2.AdModuleHolder
import app.di2.AppModule
import app.di2.AppModuleHolder
import app.di2.dataModule
import app.di2.CoreModuleHolder
import app.di2.DataModule
import com.landarix.nagapay.presentation.NagaPayApplication
import koin.logging.KoinAndroidLogger
import di.appModule
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.time.measureDuration
import org.koin.dsl.module

/**
 * Configures Koin by registering the application as Context first, so the feature modules loaded
 * afterwards can resolve Context.
 */
@OptIn(KoinInternalApi::class)
class KoinInitializer(private val application: NagaPayApplication) : (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        app.logger(KoinAndroidLogger(Level.ERROR))
        if (app.koin.logger.isAt(Level.INFO)) app.koin.logger.info("[init] declare Android Context")
        // Context is loaded with allowOverride = true and replaces any earlier Context definition;
        // the feature modules refuse overrides, so a type defined twice stops the start.
        app.koin.loadModules(listOf(module { single<Context> { application } }), allowOverride = true)

        val modules = listOf(
            dataModule,
            DataModule.dataModule,
            AdModuleHolder.adModule,
            CoreModuleHolder.coreModule,
            AppModuleHolder.appModule,
            AppModule.appModule,
            appModule
        )

        // Loading time is measured and logged only when INFO logging is enabled
        if (app.koin.logger.isAt(Level.INFO)) {
            val duration = measureDuration {
                app.koin.loadModules(modules, allowOverride = false)
            }

            // The count covers every registered definition, including the Context one loaded
            // first.
            val definitionCount = app.koin.instanceRegistry.size()
            app.koin.logger.info("loaded $definitionCount definitions - $duration ms")
        } else {
            app.koin.loadModules(modules, allowOverride = false)
        }


    }
}
