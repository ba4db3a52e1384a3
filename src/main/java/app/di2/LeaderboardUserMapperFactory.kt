package app.di2

import com.landarix.nagapay.presentation.entity.mapper.LeaderboardUserMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * LeaderboardUserMapper takes the Android context; Koin must be started with androidContext.
 */
val LeaderboardUserMapperFactory: Definition<LeaderboardUserMapper> = {
    LeaderboardUserMapper(androidContext())
}
