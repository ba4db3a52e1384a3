// Stand-in for budiyev code-scanner (com.budiyev.android.codescanner), written for this build from the app's calls.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.LuminanceSource;

/**
 * Scans codes from the frames fed to its {@link CodeScannerView}. The app's code reads and sets
 * these fields: {@link #initializeLock} the lock, {@link #decodeCallback} the decode callback,
 * {@link #initialized} whether the scanner is started, {@link #decoderWrapper} the running decoder
 * (null when stopped). {@link #startPreview()} starts scanning, {@link #releaseResources()} stops
 * it and frees the decoder thread.
 */
public final class CodeScanner {
    public final Object initializeLock = new Object();
    public volatile DecodeCallback decodeCallback;
    public volatile boolean initialized;
    public volatile DecoderWrapper decoderWrapper;
    private final CodeScannerView view;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
    }

    /** Starts scanning: from now on, frames fed to the view are decoded until a code is found. */
    public void startPreview() {
        synchronized (initializeLock) {
            DecoderWrapper old = decoderWrapper;
            if (old != null) old.decoder.shutdown();
            decoderWrapper = new DecoderWrapper(new Decoder(decodeCallback));
            initialized = true;
            view.setScanner(this);
        }
    }

    /** Stops scanning and releases the decoder. */
    public void releaseResources() {
        synchronized (initializeLock) {
            initialized = false;
            DecoderWrapper old = decoderWrapper;
            decoderWrapper = null;
            if (old != null) old.decoder.shutdown();
        }
    }

    boolean decodeFrame(LuminanceSource source) {
        DecoderWrapper wrapper = decoderWrapper;
        return initialized && wrapper != null && wrapper.decoder.decode(source);
    }
}
