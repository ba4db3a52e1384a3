/*
 * Room database base class whose only accessor, dao, returns a CardRepository.
 */
package com.landarix.nagapay.data.cache

import androidx.room.RoomDatabase
import app.cards.CardRepository

abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): CardRepository
}
