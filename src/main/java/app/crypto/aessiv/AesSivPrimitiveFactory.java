/*
 * Wraps a set of deterministic AEAD keys so that a whole keyset acts as one DeterministicAead.
 * Encryption uses the primary key and puts that key's identifier in front of the output.
 * Decryption first tries keys whose identifier matches the first five bytes, then falls back to
 * raw keys, which get the full ciphertext. AesSivRegistrar registers this wrapper so the registry
 * builds WrappedAesSiv from a PrimitiveSet.
 */
package app.crypto.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public class AesSivPrimitiveFactory implements PrimitiveWrapper<DeterministicAead, DeterministicAead> {
    public static final Logger logger = Logger.getLogger(AesSivPrimitiveFactory.class.getName());

    public static class WrappedAesSiv implements DeterministicAead {
        public PrimitiveSet<DeterministicAead> primitiveSet;

        public WrappedAesSiv(PrimitiveSet<DeterministicAead> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }

        @Override
        public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            // first try the keys whose 5-byte prefix matches the ciphertext
            if (ciphertext.length > 5) {
                // For a 37-byte ciphertext, the first 5 bytes choose the candidate keys and the
                // remaining 32 bytes are what those keys decrypt. A ciphertext of 5 bytes or fewer
                // skips this step.
                byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                for (PrimitiveSet.Entry<DeterministicAead> entry : this.primitiveSet.getPrimitive(prefix)) {
                    try {
                        // The first key that succeeds is used; a failure is logged and the next
                        // matching key is tried.
                        return entry.getPrimitive().decryptDeterministically(ciphertextNoPrefix, associatedData);
                    } catch (GeneralSecurityException e) {
                        Logger log = AesSivPrimitiveFactory.logger;
                        StringBuilder message = new StringBuilder("ciphertext prefix matches a key, but cannot decrypt: ");
                        message.append(e.toString());
                        log.info(message.toString());
                    }
                }
            }
            // Raw keys get the whole ciphertext, so a failure on the prefix path still lets an
            // unprefixed ciphertext decrypt. Errors from raw keys are dropped without logging.
            for (PrimitiveSet.Entry<DeterministicAead> entry : this.primitiveSet.getRawPrimitives()) {
                try {
                    return entry.getPrimitive().decryptDeterministically(ciphertext, associatedData);
                } catch (GeneralSecurityException ignored) {
                }
            }
            // Reached only when no key decrypted, and the message does not say which key failed or
            // why.
            throw new GeneralSecurityException("decryption failed");
        }

        @Override
        public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            // The identifier goes first so that decryptDeterministically can split it off and pick
            // the same key again.
            return Bytes.concat(this.primitiveSet.getPrimary().getIdentifier(), this.primitiveSet.getPrimary().getPrimitive().encryptDeterministically(plaintext, associatedData));
        }
    }

    @Override
    public Class<DeterministicAead> getInputPrimitiveClass() {
        return DeterministicAead.class;
    }

    @Override
    public Class<DeterministicAead> getPrimitiveClass() {
        return DeterministicAead.class;
    }

    @Override
    public DeterministicAead wrap(PrimitiveSet<DeterministicAead> primitives) throws GeneralSecurityException {
        return new WrappedAesSiv(primitives);
    }
}
