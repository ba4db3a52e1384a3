package app.crypto.aessiv;

import com.google.crypto.tink.b_2;
import com.google.crypto.tink.j_2;
import com.google.crypto.tink.k_2;
import com.google.crypto.tink.subtle.f_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public class AesSivPrimitiveFactory implements k_2 {
    public static final Logger logger = Logger.getLogger(AesSivPrimitiveFactory.class.getName());

    public static class WrappedAesSiv implements b_2 {
        public j_2<b_2> primitiveSet;

        public WrappedAesSiv(j_2<b_2> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }

        @Override
        public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            // first try the keys whose 5-byte prefix matches the ciphertext
            if (ciphertext.length > 5) {
                // Example: 37 bytes split into a 5-byte prefix and a 32-byte body, and only the
                // body goes to the matching keys.
                byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                for (j_2.b_2<b_2> entry : this.primitiveSet.a(prefix)) {
                    // A matching key that fails is logged, and the next candidate is tried.
                    try {
                        return entry.a.b(ciphertextNoPrefix, associatedData);
                    } catch (GeneralSecurityException e) {
                        Logger log = AesSivPrimitiveFactory.logger;
                        StringBuilder message = new StringBuilder("ciphertext prefix matches a key, but cannot decrypt: ");
                        message.append(e.toString());
                        log.info(message.toString());
                    }
                }
            }
            // Every entry of primitiveSet.b() then gets the whole ciphertext, and its failures are
            // dropped silently.
            for (j_2.b_2<b_2> entry : this.primitiveSet.b()) {
                try {
                    return entry.a.b(ciphertext, associatedData);
                } catch (GeneralSecurityException ignored) {
                }
            }
            // Reached when every candidate failed or none existed. Ciphertexts of 5 bytes or fewer
            // skip the prefix step.
            throw new GeneralSecurityException("decryption failed");
        }

        @Override
        public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            // Output is f_2.b applied to primitiveSet.b.a() and the ciphertext from
            // primitiveSet.b.a.
            return f_2.b(this.primitiveSet.b.a(), ((b_2) this.primitiveSet.b.a).a(plaintext, associatedData));
        }
    }

    @Override
    public Class<b_2> a() {
        return b_2.class;
    }

    @Override
    public Class<b_2> b() {
        return b_2.class;
    }

    @Override
    public Object c(j_2 primitives) throws GeneralSecurityException {
        return new WrappedAesSiv(primitives);
    }
}
