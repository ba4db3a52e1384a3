package app.crypto.aessiv;

import app.config.RegistryConfig;

import com.google.crypto.tink.n_2;

import java.security.GeneralSecurityException;

public final class AesSivRegistrar {
    public static final int version = 0;

    static {
        new AesSivKeyManager();
        int configNameField = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
        // A registration failure makes class initialization fail instead of leaving AES-SIV
        // unregistered.
        try {
            n_2.f(new AesSivKeyManager(), true);
            n_2.g(new AesSivPrimitiveFactory());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
