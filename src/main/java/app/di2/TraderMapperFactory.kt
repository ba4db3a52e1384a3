package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TraderMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * TraderMapper takes the Android context; Koin must be started with androidContext.
 */
val TraderMapperFactory: Definition<TraderMapper> = {
    TraderMapper(androidContext())
}
