package barcode.checksum;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class InterleavedCorrector {
    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    /**
     * Corrige error en grupos intercalados de Reed Solomon
     *
     * @param received      Secuencia recibida
     * @param receivedOffset Indice del primer elemento del grupo
     * @param dataCodewords cantidad de datos
     * @param ecCodewords   cantidad de código de error
     * @param interleave    0 para todos los elementos; 1 o 2 solo para los de índice par o impar
     * @throws ChecksumException si no logra decodificarlos
     */
    public final void correctInterleaved(
            byte[] received,
            int receivedOffset,
            int dataCodewords,
            int ecCodewords,
            int interleave) throws ChecksumException {
        int length = dataCodewords + ecCodewords;
        // With interleave 1 or 2 only every other symbol is taken, so a 26-symbol group fills a
        // 13-slot array.
        int[] codewordBytes = new int[length / (interleave == 0 ? 1 : 2)];
        for (int i = 0; i < length; i++) {
            // Con intercalado solo se toma la mitad que corresponde
            if (interleave == 0 || i % 2 == interleave - 1) {
                // Masking gives unsigned values 0 to 255 instead of Java's signed bytes.
                codewordBytes[i / (interleave == 0 ? 1 : 2)] = received[i + receivedOffset] & 0xff;
            }
        }

        try {
            // Each half carries half of the error-correction symbols, so 10 becomes 5.
            decoder.decode(codewordBytes, ecCodewords / (interleave == 0 ? 1 : 2));
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }

        // Copia los datos corregidos de vuelta a la secuencia recibida
        for (int i = 0; i < dataCodewords; i++) {
            if (interleave == 0 || i % 2 == interleave - 1) {
                // Only the data positions are written back; the error-correction bytes in received
                // keep their received values.
                received[i + receivedOffset] = (byte) codewordBytes[i / (interleave == 0 ? 1 : 2)];
            }
        }

    }
}
