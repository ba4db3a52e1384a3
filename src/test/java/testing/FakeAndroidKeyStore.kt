/*
 * Gives JCA lookups for "AndroidKeyStore" an in-memory backing: install registers a provider once
 * per JVM, and its KeyStore and AES KeyGenerator share one synchronized map from alias to secret
 * key. A key generated through KeyGenParameterSpec is stored under the spec's alias, so a later
 * KeyStore.getKey on that alias returns the same key. Certificates are not kept: lookups return
 * null and writes throw.
 */
package testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's hardware key store, which Robolectric lacks: an "AndroidKeyStore" provider that keeps the
 * secret keys the app generates (AES, through KeyGenParameterSpec) in memory for the test JVM.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by Store and Generator and held by the singleton, so keys stay for the JVM's life;
     * every access locks on the map.
     */
    private val keys = HashMap<String, SecretKey>()

    fun install() {
        // Skipping an already registered provider keeps repeated calls from adding a second one.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
    }

    class AndroidKeyStoreProvider : Provider("AndroidKeyStore", 1.0, "in-memory key store for tests") {
        init {
            // JCA instantiates these classes by name, so the map holds class names, not instances.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = synchronized(keys) { keys[alias] }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Reports the time of the query, not when the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (engineContainsAlias(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // Only secret keys are accepted; any other key type fails the cast with
            // ClassCastException.
            synchronized(keys) { keys[alias] = key as SecretKey }
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { synchronized(keys) { keys.remove(alias) } }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not affect it.
         */
        override fun engineAliases(): Enumeration<String> = synchronized(keys) { Collections.enumeration(keys.keys.toList()) }
        override fun engineContainsAlias(alias: String) = synchronized(keys) { keys.containsKey(alias) }
        override fun engineSize() = synchronized(keys) { keys.size }
        override fun engineIsKeyEntry(alias: String) = engineContainsAlias(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing do nothing, so the usual load(null) before use simply succeeds.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        /**
         * Used when neither init call sets a size.
         */
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec, read by name: it lives in the Android sandbox
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).let { if (it > 0) bits = it }
            if (random != null) this.random = random
        }

        override fun engineGenerateKey(): SecretKey {
            // bits / 8 random bytes: 256 bits gives a 32-byte key, 128 bits a 16-byte key.
            val key = SecretKeySpec(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES")
            // Storing under the alias is what lets the KeyStore side find the generated key.
            synchronized(keys) { keys[alias] = key }
            return key
        }
    }
}
