// Stand-in for budiyev code-scanner (com.budiyev.android.codescanner), written for this build from the app's calls.
package com.budiyev.android.codescanner;

/** What a started scanner runs: its {@link #decoder}. */
public final class DecoderWrapper {
    public final Decoder decoder;

    DecoderWrapper(Decoder decoder) {
        this.decoder = decoder;
    }
}
