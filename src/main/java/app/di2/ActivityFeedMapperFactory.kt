package app.di2

import com.landarix.nagapay.presentation.entity.mapper.ActivityFeedMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * ActivityFeedMapper takes the Android context; Koin must be started with androidContext.
 */
val ActivityFeedMapperFactory: Definition<ActivityFeedMapper> = {
    ActivityFeedMapper(androidContext())
}
