package app.di2

import com.landarix.nagapay.presentation.entity.mapper.FavoriteSymbolMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * FavoriteSymbolMapper takes the Android context, so Koin must be started with androidContext.
 */
val FavoriteSymbolMapperFactory: Definition<FavoriteSymbolMapper> = {
    FavoriteSymbolMapper(androidContext())
}
