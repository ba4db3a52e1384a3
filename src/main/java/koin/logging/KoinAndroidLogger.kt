/*
 * Sends Koin log messages to Android Log under the tag "[Koin]".
 */
package koin.logging

import android.util.Log
import org.koin.core.logger.Logger
import org.koin.core.logger.Level

class KoinAndroidLogger(level: Level) : Logger(level) {
    override fun log(level: Level, msg: String) {
        // Messages below the configured level are dropped; e.g. with INFO set, DEBUG is skipped.
        if (this.level <= level) {
            when (level) {
                Level.DEBUG -> Log.d("[Koin]", msg)
                Level.INFO -> Log.i("[Koin]", msg)
                Level.ERROR -> Log.e("[Koin]", msg)
                else -> Log.e("[Koin]", msg)
            }
        }
    }
}
