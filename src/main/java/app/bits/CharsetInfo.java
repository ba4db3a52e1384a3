/*
 * Reads the platform's default charset name once, when the class loads, and records whether it is
 * Shift_JIS or EUC-JP, ignoring case.
 */
package app.bits;

import java.nio.charset.Charset;

/** Contains the default character set configuration. */
public final class CharsetInfo {

    public static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset().name();
    public static final boolean isJapaneseCharset =
            "Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME)
                    || "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME);
}
