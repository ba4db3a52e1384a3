/*
 * Registers the AES-SIV key manager, generates a Tink keyset from a template built on its key
 * type, and checks the deterministic AEAD primitive Tink returns: it is the project's wrapper,
 * sealing the same text twice gives equal bytes, and opening restores the text.
 */
package app.crypto.aessiv

import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.proto.AesSivKeyFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AesSivKeyManagerTest {
    @Test
    fun registeredKeySealsAndOpensText() {
        // Class.forName initialises the registrar class, so any registration in its initialisers
        // happens before the keyset is generated.
        Class.forName(AesSivRegistrar::class.java.name)
        val format = AesSivKeyFormat.newBuilder().setKeySize(64).build().toByteArray()
        val template = KeyTemplate.create(AesSivKeyManager().keyType, format, KeyTemplate.OutputPrefixType.TINK)
        val aead = KeysetHandle.generateNew(template).getPrimitive(DeterministicAead::class.java)

        val sealed = aead.encryptDeterministically("text".toByteArray(), "ad".toByteArray())
        assertTrue(aead is AesSivPrimitiveFactory.WrappedAesSiv)
        // Determinism: identical plaintext and associated data must give byte-identical
        // ciphertext.
        assertArrayEquals(sealed, aead.encryptDeterministically("text".toByteArray(), "ad".toByteArray()))
        assertEquals("text", String(aead.decryptDeterministically(sealed, "ad".toByteArray())))
    }
}
