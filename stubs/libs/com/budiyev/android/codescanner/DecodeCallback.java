// Stand-in for budiyev code-scanner (com.budiyev.android.codescanner), written for this build from the app's calls.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Receives a decoded code, on the decoder's thread. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
