/*
 * Opens the encrypted Room database stored under the name naga_pay_database. It reads AuthSession
 * from scope.a and gets the Android context. It deletes the database file when the session has no
 * database key, then wraps the passphrase in a SQLCipher SupportFactory and builds a
 * DatabaseConfiguration around that factory. Finally it loads the generated implementation class
 * by reflection and initialises it with that configuration.
 */
package app.di2

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import app.auth.AuthSession
import app.auth.getOrCreateDbPassphrase
import com.landarix.nagapay.data.cache.AppDatabase
import java.util.BitSet
import java.util.Objects
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppDatabaseDefinition : Lambda<AppDatabase>(2), Function2<Scope, ParametersHolder, AppDatabase> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AppDatabase {

            val authSession = scope.a(AuthSession::class, null, null) as AuthSession
            val ctx = scope.androidContext()

            // The delete runs before getOrCreateDbPassphrase is called, so when no key is stored
            // the old file is gone before any passphrase is used on it.
            if (!authSession.hasDbKey()) {
                ctx.deleteDatabase("naga_pay_database")
            }

            val migrationContainer = RoomDatabase.MigrationContainer()
            val passphraseBytes: ByteArray = SQLiteDatabase.getBytes(authSession.getOrCreateDbPassphrase().toCharArray())
            val factory = SupportFactory(passphraseBytes)

            // Builds the Room database by hand with the SQLCipher open helper factory
            if (ctx == null) {
                throw IllegalArgumentException("Cannot provide null context for the database.")
            }
            val executor = ArchTaskExecutor.getIOThreadExecutor()
            val journalMode = RoomDatabase.JournalMode.AUTOMATIC.resolve(ctx)
            // This name must match the one passed to deleteDatabase above, so the two must change
            // together. The arguments are positional and must follow the constructor's parameter
            // order.
            val configuration = DatabaseConfiguration(ctx, "naga_pay_database", factory, migrationContainer, null, false,
                journalMode, executor, executor, false, false, true, null, null, null, null, null)

            // Locates and instantiates the generated AppDatabase_Impl class
            val packageName = AppDatabase::class.java.getPackage().name
            val canonicalName = AppDatabase::class.java.canonicalName
            // Example: the package com.landarix.nagapay.data.cache with the canonical name
            // com.landarix.nagapay.data.cache.AppDatabase leaves AppDatabase, which becomes
            // AppDatabase_Impl. A nested Outer.Inner would become Outer_Inner_Impl.
            val implName = (if (packageName.isNotEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName)
                .replace('.', '_') + "_Impl"
            val instance = try {
                Class.forName(if (packageName.isEmpty()) implName else "$packageName.$implName", true,
                    AppDatabase::class.java.classLoader).newInstance()
            } catch (e: ClassNotFoundException) {
                // Each reflection failure is rethrown as a RuntimeException, so resolution stops
                // here instead of returning a half-built database.
                throw RuntimeException("cannot find implementation for " + AppDatabase::class.java.canonicalName +
                    ". " + implName + " does not exist")
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot access the constructor" + AppDatabase::class.java.canonicalName)
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to create an instance of " + AppDatabase::class.java.canonicalName)
            }

            val database = instance as RoomDatabase
            // init creates the open helper from the configuration and matches its type converters
            database.init(configuration)
            return database as AppDatabase
        }
}
