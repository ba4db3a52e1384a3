/*
 * Turns one activity feed record into its presentation model: the event code becomes an
 * ActivityFeedEventType, the leader and symbol images become URLs built with the context, and the
 * event time string becomes a date.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.buildSymbolImageUrl
import app.extensions.buildUserImageUrl
import app.extensions.parseUtcDate
import com.landarix.nagapay.data.entity.ActivityFeedEntity
import com.landarix.nagapay.presentation.entity.ActivityFeed
import com.landarix.nagapay.presentation.entity.ActivityFeedEventType

class ActivityFeedMapper(private val context: Context) :
    EntityMapper<ActivityFeedEntity, ActivityFeed>() {

    override fun transform(entity: ActivityFeedEntity) = ActivityFeed(
        eventName = ActivityFeedEventType.fromCode(entity.eventName),
        leader = ActivityFeed.ActivityFeedLeader(
            userId = entity.leaderUserId,
            leaderUsername = "@${entity.leaderUsername}",
            leaderImage = buildUserImageUrl(context, entity.leaderUserId)
        ),
        symbolImage = buildSymbolImageUrl(context, entity.symbol),
        symbol = entity.symbol,
        name = entity.name,
        originalTicket = entity.originalTicket,
        eventTime = parseUtcDate(
            entity.eventTime,
            "yyyy-MM-dd'T'HH:mm:ss.SSS"
        )
    )

}
