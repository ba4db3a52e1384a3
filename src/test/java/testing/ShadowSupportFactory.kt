package testing

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * SQLCipher's native library is built for devices only: on the test JVM the app's Room database opens through the
 * platform SQLite that Robolectric provides (not encrypted; test runs only, the app keeps SQLCipher).
 */
@Implements(className = "net.sqlcipher.database.SupportFactory", isInAndroidSdk = false)
class ShadowSupportFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
