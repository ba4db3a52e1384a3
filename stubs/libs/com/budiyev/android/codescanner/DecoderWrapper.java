// Stand-in for budiyev code-scanner (com.budiyev.android.codescanner), written for this build from the app's calls.
package com.budiyev.android.codescanner;

/** What a started scanner runs: its decoder, as field {@link #b} (the name the app's code reads). */
public final class DecoderWrapper {
    public final Decoder b;

    DecoderWrapper(Decoder decoder) {
        b = decoder;
    }
}
