package app.di2

import android.app.ActivityManager
import android.content.Context
import androidx.room.RoomDatabase

/**
 * The journal mode Room uses on this device for [RoomDatabase.JournalMode.AUTOMATIC]: write-ahead
 * logging unless the device reports low RAM, then TRUNCATE. Any other mode is returned as it is.
 * (Room's own resolve is not public; this follows what its builder does.)
 */
internal fun RoomDatabase.JournalMode.resolve(context: Context): RoomDatabase.JournalMode {
    if (this != RoomDatabase.JournalMode.AUTOMATIC) return this
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    return if (manager != null && !manager.isLowRamDevice) {
        RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
    } else {
        RoomDatabase.JournalMode.TRUNCATE
    }
}
