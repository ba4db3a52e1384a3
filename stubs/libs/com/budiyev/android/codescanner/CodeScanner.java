// Stand-in for budiyev code-scanner (com.budiyev.android.codescanner), written for this build from the app's calls.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.LuminanceSource;

/**
 * Scans codes from the frames fed to its {@link CodeScannerView}. The fields are read and set by
 * the app's code under these names: {@link #a} the lock, {@link #p} the decode callback,
 * {@link #s} whether the scanner is started, {@link #q} the running decoder (null when stopped).
 * {@link #h()} starts scanning, {@link #b()} stops it and frees the decoder thread.
 */
public final class CodeScanner {
    public final Object a = new Object();
    public volatile DecodeCallback p;
    public volatile boolean s;
    public volatile DecoderWrapper q;
    private final CodeScannerView view;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
    }

    /** Starts scanning: from now on, frames fed to the view are decoded until a code is found. */
    public void h() {
        synchronized (a) {
            DecoderWrapper old = q;
            if (old != null) old.b.shutdown();
            q = new DecoderWrapper(new Decoder(p));
            s = true;
            view.setScanner(this);
        }
    }

    /** Stops scanning and releases the decoder. */
    public void b() {
        synchronized (a) {
            s = false;
            DecoderWrapper old = q;
            q = null;
            if (old != null) old.b.shutdown();
        }
    }

    boolean decodeFrame(LuminanceSource source) {
        DecoderWrapper wrapper = q;
        return s && wrapper != null && wrapper.b.decode(source);
    }
}
