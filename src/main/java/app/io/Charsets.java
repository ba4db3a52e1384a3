package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character sets of the line reader.
 */
public final class Charsets {
    /** The only encoding {@link LineReader} reads: US-ASCII. */
    public static final Charset DEFAULT = StandardCharsets.US_ASCII;

    private Charsets() {
    }
}
