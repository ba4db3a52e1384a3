/*
 * Registers the AES-SIV key manager, with new key creation allowed, and its keyset wrapper with
 * the Tink registry once, when this class is first initialized.
 */
package app.crypto.aessiv;

import com.google.crypto.tink.proto.RegistryConfig;

import com.google.crypto.tink.Registry;

import java.security.GeneralSecurityException;

public final class AesSivRegistrar {
    public static final int version = 0;

    static {
        new AesSivKeyManager();
        int configNameField = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
        try {
            Registry.registerKeyManager(new AesSivKeyManager(), true);
            Registry.registerPrimitiveWrapper(new AesSivPrimitiveFactory());
        } catch (GeneralSecurityException e) {
            // A registry failure becomes a class initialization failure.
            throw new ExceptionInInitializerError(e);
        }
    }
}
