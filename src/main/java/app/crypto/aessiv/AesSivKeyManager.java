package app.crypto.aessiv;

import app.random.RandomBytes;

import com.google.crypto.tink.d_2;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.s_2;
import com.google.crypto.tink.proto.t_2;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.n0_2;
import com.google.crypto.tink.shaded.protobuf.p_2;
import com.google.crypto.tink.subtle.e_2;
import com.google.crypto.tink.subtle.r_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Objects;

/**
 * Key manager for AES-SIV keys, which must be exactly 64 bytes long both when generated and when
 * validated.
 */
public final class AesSivKeyManager extends d_2 {
    public AesSivKeyManager() {
        super(s_2.class, new b_2(com.google.crypto.tink.b_2.class) {
            @Override
            public com.google.crypto.tink.b_2 a(Object o) throws GeneralSecurityException {
                s_2 key = (s_2) o;
                return new e_2(key.A().q());
            }
        });
    }

    @Override
    public String a() {
        // Type URL for this key type; stored key data must carry the same string.
        return "type.googleapis.com/google.crypto.tink.AesSivKey";
    }

    @Override
    public KeyData.KeyMaterialType d() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public a_2<t_2, s_2> c() {
        return new a_2(t_2.class) {
            @Override
            public void c(n0_2 message) throws GeneralSecurityException {
                t_2 keyFormat = (t_2) message;
                // Any format that does not ask for exactly 64 bytes is rejected.
                if (keyFormat.z() != 64) {
                    StringBuilder error = new StringBuilder("invalid key size: ");
                    error.append(keyFormat.z());
                    error.append(". Valid keys must have 64 bytes.");
                    throw new InvalidAlgorithmParameterException(error.toString());
                }
            }

            @Override
            public s_2 a(n0_2 message) throws GeneralSecurityException {
                t_2 keyFormat = (t_2) message;
                GeneratedMessageLite.a_2 builder = s_2.C();
                // The key length comes straight from the format, so c must reject any other size
                // first.
                byte[] randomBytes = RandomBytes.randomBytes(keyFormat.z());
                i_2 keyValue = i_2.i(randomBytes, 0, randomBytes.length);
                builder.l();
                s_2.z((s_2) builder.h, keyValue);
                Objects.requireNonNull(AesSivKeyManager.this);
                builder.l();
                // New keys get 0 here, the same value f passes to r_2.c along with key.B().
                s_2.y((s_2) builder.h, 0);
                return (s_2) builder.j();
            }

            @Override
            public t_2 b(i_2 byteString) throws InvalidProtocolBufferException {
                return t_2.B(byteString, p_2.a());
            }
        };
    }

    @Override
    public n0_2 e(i_2 byteString) throws InvalidProtocolBufferException {
        return s_2.D(byteString, p_2.a());
    }

    @Override
    public void f(n0_2 message) throws GeneralSecurityException {
        s_2 key = (s_2) message;
        r_2.c(key.B(), 0);
        // Stored keys are held to the same 64-byte limit as new formats, so a key of any other
        // size fails here.
        if (key.A().size() != 64) {
            StringBuilder error = new StringBuilder("invalid key size: ");
            error.append(key.A().size());
            error.append(". Valid keys must have 64 bytes.");
            throw new InvalidKeyException(error.toString());
        }
    }
}
