// Stand-in for budiyev code-scanner (com.budiyev.android.codescanner), written for this build from the app's calls.
package com.budiyev.android.codescanner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes frames with ZXing on its own thread, one frame at a time (frames that arrive while one
 * is being decoded are dropped). After the first code found it stops taking frames: one scan per
 * start. {@link #callback} is the callback that gets the result.
 */
public final class Decoder {
    public volatile DecodeCallback callback;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean busy;
    private boolean done;

    Decoder(DecodeCallback callback) {
        this.callback = callback;
    }

    /** Returns false when the frame was dropped. */
    synchronized boolean decode(LuminanceSource source) {
        if (busy || done || executor.isShutdown()) return false;
        busy = true;
        executor.execute(() -> {
            Result result = null;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
                // no code in this frame
            } finally {
                reader.reset();
            }
            synchronized (Decoder.this) {
                busy = false;
                if (result != null) done = true;
            }
            DecodeCallback current = callback;
            if (result != null && current != null) current.onDecoded(result);
        });
        return true;
    }

    void shutdown() {
        executor.shutdownNow();
    }
}
