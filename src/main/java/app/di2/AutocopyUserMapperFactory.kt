package app.di2

import com.landarix.nagapay.presentation.entity.mapper.AutocopyUserMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * AutocopyUserMapper takes the Android context; Koin must be started with androidContext.
 */
val AutocopyUserMapperFactory: Definition<AutocopyUserMapper> = {
    AutocopyUserMapper(androidContext())
}
