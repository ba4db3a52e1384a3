/*
 * Tells the Tink registry how to handle AES-SIV keys. It turns a stored key into a
 * DeterministicAead backed by AesSiv, makes new keys of the requested size from RandomBytes, and
 * parses and checks serialized keys and key formats. Key bytes come from createKey or parseKey and
 * are checked by validateKey before getPrimitive builds the cipher from the raw key value. Both
 * the format check and the key check accept exactly 64 bytes, which is the two 32-byte AES-256
 * halves that AES-SIV uses. The only key version accepted is 0.
 */
package app.crypto.aessiv;

import app.random.RandomBytes;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Objects;

public final class AesSivKeyManager extends KeyTypeManager<AesSivKey> {
    public AesSivKeyManager() {
        // The anonymous factory turns a key into a usable primitive by copying the key bytes out
        // of the ByteString and giving them to AesSiv; any GeneralSecurityException from AesSiv
        // reaches the caller.
        super(AesSivKey.class, new PrimitiveFactory<DeterministicAead, AesSivKey>(DeterministicAead.class) {
            @Override
            public DeterministicAead getPrimitive(AesSivKey o) throws GeneralSecurityException {
                AesSivKey key = (AesSivKey) o;
                return new AesSiv(key.getKeyValue().toByteArray());
            }
        });
    }

    @Override
    public String getKeyType() {
        // This type URL must match the one stored in keysets, because the registry finds managers
        // by this string.
        return "type.googleapis.com/google.crypto.tink.AesSivKey";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public KeyFactory<AesSivKeyFormat, AesSivKey> keyFactory() {
        return new KeyFactory<AesSivKeyFormat, AesSivKey>(AesSivKeyFormat.class) {
            @Override
            public void validateKeyFormat(AesSivKeyFormat message) throws GeneralSecurityException {
                AesSivKeyFormat keyFormat = (AesSivKeyFormat) message;
                // Only 64 passes; a format asking for 32 bytes, for example, fails here with
                // "invalid key size: 32. Valid keys must have 64 bytes."
                if (keyFormat.getKeySize() != 64) {
                    StringBuilder error = new StringBuilder("invalid key size: ");
                    error.append(keyFormat.getKeySize());
                    error.append(". Valid keys must have 64 bytes.");
                    throw new InvalidAlgorithmParameterException(error.toString());
                }
            }

            @Override
            public AesSivKey createKey(AesSivKeyFormat message) throws GeneralSecurityException {
                AesSivKeyFormat keyFormat = (AesSivKeyFormat) message;
                AesSivKey.Builder builder = AesSivKey.newBuilder();
                // createKey uses the requested size as given; the 64-byte rule lives in
                // validateKeyFormat and validateKey.
                byte[] randomBytes = RandomBytes.randomBytes(keyFormat.getKeySize());
                ByteString keyValue = ByteString.copyFrom(randomBytes, 0, randomBytes.length);
                builder.setKeyValue(keyValue);
                Objects.requireNonNull(AesSivKeyManager.this);
                // Version 0 matches getVersion and is the version validateKey accepts.
                builder.setVersion(0);
                return builder.build();
            }

            @Override
            public AesSivKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return AesSivKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }
        };
    }

    @Override
    public AesSivKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        // With an empty extension registry, only the plain AesSivKey fields are parsed.
        return AesSivKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(AesSivKey message) throws GeneralSecurityException {
        AesSivKey key = (AesSivKey) message;
        // Rejects a key whose version is above this manager's version 0, before the length is
        // checked.
        Validators.validateVersion(key.getVersion(), 0);
        if (key.getKeyValue().size() != 64) {
            StringBuilder error = new StringBuilder("invalid key size: ");
            error.append(key.getKeyValue().size());
            error.append(". Valid keys must have 64 bytes.");
            throw new InvalidKeyException(error.toString());
        }
    }
}
