package app.di2

import androidx.room.RoomDatabase
import app.auth.AuthSession
import com.landarix.nagapay.data.cache.AppDatabase
import java.util.BitSet
import java.util.Objects
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Opens the Room database through SQLCipher, keyed by the passphrase from AuthSession.
 */
internal object AppDatabaseDefinition : Lambda<AppDatabase>(2), Function2<qk.a_2, nk.a_2, AppDatabase> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): AppDatabase {

            val authSession = scope.a(AuthSession::class, null, null) as AuthSession
            val ctx = nj.b_2.a(scope)
            val qualifier = AppModules.qualifier

            // With no stored key, an existing file could not be opened with the passphrase created
            // below, so it is deleted first.
            if (!authSession.hasDbKey()) {
                ctx.deleteDatabase("naga_pay_database")
            }

            val migrationContainer = RoomDatabase.b_2()
            val passphraseBytes: ByteArray = SQLiteDatabase.getBytes(authSession.getOrCreateDbPassphrase().toCharArray())
            val factory = SupportFactory(passphraseBytes)

            // Builds the Room database by hand with the SQLCipher open helper factory
            if (ctx == null) {
                throw IllegalArgumentException("Cannot provide null context for the database.")
            }
            val executor = l.a_2.c
            // AUTOMATIC resolves per device to WRITE_AHEAD_LOGGING or TRUNCATE; the result decides
            // WAL further down.
            val journalMode = RoomDatabase.JournalMode.AUTOMATIC.resolve(ctx)
            // The name must equal the one given to deleteDatabase above, or the reset removes a
            // different file.
            val configuration = androidx.room.a_2(ctx, "naga_pay_database", factory, migrationContainer, null, false,
                journalMode, executor, executor, false, false, true, null, null, null, null, null)

            // Locates and instantiates the generated AppDatabase_Impl class
            val packageName = AppDatabase::class.java.getPackage().name
            val canonicalName = AppDatabase::class.java.canonicalName
            // Example: in package p.q, class p.q.AppDatabase gives AppDatabase_Impl; a nested
            // p.q.Outer.Db gives Outer_Db_Impl.
            val implName = (if (packageName.isNotEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName)
                .replace('.', '_') + "_Impl"
            val instance = try {
                // Loaded with AppDatabase's own class loader; newInstance needs an accessible
                // no-argument constructor, else the catches below apply.
                Class.forName(if (packageName.isEmpty()) implName else "$packageName.$implName", true,
                    AppDatabase::class.java.classLoader).newInstance()
            } catch (e: ClassNotFoundException) {
                throw RuntimeException("cannot find implementation for " + AppDatabase::class.java.canonicalName +
                    ". " + implName + " does not exist")
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot access the constructor" + AppDatabase::class.java.canonicalName)
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to create an instance of " + AppDatabase::class.java.canonicalName)
            }

            val database = instance as RoomDatabase
            val openHelper = database.e(configuration)
            database.d = openHelper
            val copyOpenHelper = database.m(androidx.room.e_2::class.java, openHelper)
            if (copyOpenHelper != null) {
                copyOpenHelper.m = configuration
            }
            if (database.m(s1.c_2::class.java, database.d) != null) {
                Objects.requireNonNull(database.e)
                throw NullPointerException()
            }
            // WAL is enabled only when the resolved mode is WRITE_AHEAD_LOGGING.
            val writeAheadLogging = journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            database.d.setWriteAheadLoggingEnabled(writeAheadLogging)
            database.h = null
            database.b = executor
            database.c = s1.o_2(executor)
            database.f = false
            database.g = writeAheadLogging

            // Matches each required type converter with one from the configuration
            val usedConverters = BitSet()
            for (entry in database.f().entries) {
                val daoClass = entry.key as Class<*>
                for (converterClass in entry.value as List<Class<*>>) {
                    // Scans from the end, so when several configured converters fit, the last one
                    // wins; the break keeps index on it.
                    var index = configuration.e.size - 1
                    while (index >= 0) {
                        if (converterClass.isAssignableFrom(configuration.e[index].javaClass)) {
                            usedConverters.set(index)
                            break
                        }
                        index--
                    }
                    if (index < 0) {
                        throw IllegalArgumentException("A required type converter (" + converterClass + ") for " +
                            daoClass.canonicalName + " is missing in the database configuration.")
                    }
                    database.m.put(converterClass, configuration.e[index])
                }
            }
            // Each configured converter must have matched a required class; for [A, B] where only
            // B fits, A throws here.
            for (index in configuration.e.size - 1 downTo 0) {
                if (!usedConverters.get(index)) {
                    throw IllegalArgumentException("Unexpected type converter " + configuration.e[index] +
                        ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
                }
            }
            return database as AppDatabase
        }
}
