package encoding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Compaction of bytes, digits and text into code words.
 */
public final class TextCompaction {
    private static final char SHIFT_1 = 29; // shift to the secondary table

    private static final char UPPER = 27; // latch from upper case to lower case
    private static final char LOWER = 28; // latch to the primary table, or from it back to upper case

    private static final char LOWER_SHIFT = 27; // upper case shift from lower case, latch to lower case from the primary table

    public static final byte[] PRIMARY_TABLE = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 38, 13, 9, 44, 58, 35, 45, 46, 36, 47, 43, 37, 42, 61, 94, 0, 32, 0, 0, 0};

    public static final byte[] SECONDARY_TABLE = {59, 60, 62, 64, 91, 92, 93, 95, 96, 126, 33, 13, 9, 44, 58, 10, 45, 46, 36, 47, 34, 124, 42, 40, 41, 63, 123, 125, 39, 0};

    public static final byte[] PRIMARY_INDEX = new byte[128];
    public static final byte[] SECONDARY_INDEX = new byte[128];

    public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;

    static {
        Arrays.fill(PRIMARY_INDEX, (byte) -1); // corresponding index (by ordinal) of primary text compaction characters
        for (int i = 0; i < PRIMARY_TABLE.length; i++) {
            byte b = PRIMARY_TABLE[i];
            if (b > 0) {
                PRIMARY_INDEX[b] = (byte) i; // get the index of the character from the primary table
            }
        }

        Arrays.fill(SECONDARY_INDEX, (byte) -1); // corresponding index (by ordinal) of secondary text compaction characters
        for (int i = 0; i < SECONDARY_TABLE.length; i++) {
            byte b = SECONDARY_TABLE[i];
            if (b > 0) {
                SECONDARY_INDEX[b] = (byte) i; // get the index of the character from the secondary table
            }
        }
    }

    /**
     * Appends the byte compaction latch, then the bytes: six at a time as five base-900 code words,
     * the rest one code word each.
     * @param data
     * @param offset
     * @param len
     * @param mode
     * @param dst
     */
    public static void encodeBytes(byte[] data, int offset, int len, int mode, StringBuilder dst) {
        if (len == 1 && mode == 0) {
            dst.append((char) 913);
        }
        else if ( (len % 6) == 0)
            dst.append((char) 924);
        else
            dst.append((char) 901);

        int idx;
        if (len >= 6) {
            char[] code = new char[5];
            for (idx = offset; offset + len - idx >= 6; idx += 6) {
                long value = 0L;
                for (int i = 0; i < 6; ++i)
                    value = (value << 8) + (data[idx + i] & 0xFF);
                for (int i = 0; i < 5; ++i) {
                    code[i] = (char) (value % 900L);
                    value /= 900L;
                }
                for (int i = 4; i >= 0; --i)
                    dst.append(code[i]);
            }
        } else {
            idx = offset;
        }
        for (; idx < offset + len; ++idx) {
            dst.append((char) (data[idx] & 0xFF));
        }
    }

    /**
     *
     * @param data digits to encode
     * @param offset
     * @param len
     * @param dst
     */
    public static void encodeNumeric(String data, int offset, int len, StringBuilder dst) {
        StringBuilder buf = new StringBuilder(len / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger zero = BigInteger.valueOf(0);
        int idx = 0;
        while (idx < len) {
            buf.setLength(0);
            int n = Math.min(44, len - idx);
            String str = data.substring(offset + idx, offset + idx + n);
            str = "1" + str;
            BigInteger vbi = new BigInteger(str);
            do {
                buf.append((char) (vbi.mod(num900).intValue())); // get the character from the number
                vbi = vbi.divide(num900);
            } while (!vbi.equals(zero));

            for (int i = buf.length() - 1; i >= 0; --i) {
                dst.append(buf.charAt(i));  // append the text compaction character to the StringBuilder product
            }
            idx += n;
        }
    }

    public static int encodeText(CharSequence data, int offset, int len, StringBuilder dst, int initMode) {
        StringBuilder buf = new StringBuilder(len);
        int mode = initMode;
        int i = 0;
        while (true) {
            char ch = data.charAt(offset + i);
            switch (mode) {

                // upper case letters and space
                case 0:
                    if (isUpperOrSpace(ch)) {
                        if (ch == ' ') {
                            buf.append((char) 26); // space
                        } else {
                            buf.append((char) (ch - 'A'));
                        }
                    } else if (isLowerOrSpace(ch)) {
                        buf.append((char) (UPPER));
                        mode = 1;
                        continue;
                    } else if (inPrimary(ch)) {
                        buf.append((char) (LOWER));
                        mode = 2;
                        continue;
                    } else { // char not in any
                        buf.append((char) SHIFT_1);
                        buf.append((char) SECONDARY_INDEX[ch]);
                    }
                    break;
                case 1: // lower case letters and space
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' ')
                            buf.append((char) 26); // space
                        else {
                            buf.append((char) (ch - 'a'));
                        }
                    } else if (isUpperOrSpace(ch)) {
                        buf.append((char) (LOWER_SHIFT));
                        buf.append((char) (ch - 'A'));
                    } else if (inPrimary(ch)) {
                        buf.append((char) (LOWER));
                        mode = 2;
                        continue;
                    } else {
                        buf.append((char) SHIFT_1);
                        buf.append((char) SECONDARY_INDEX[ch]);
                    }
                    break;

                case 2: // primary table

                    if (inPrimary(ch)) { // appends the index of the char in primary table
                        buf.append((char) PRIMARY_INDEX[ch]);
                    } else if (isUpperOrSpace(ch)) {
                        buf.append((char) (LOWER));
                        mode = 0;
                        continue;
                    } else if (isLowerOrSpace(ch)) {
                        buf.append((char) (LOWER_SHIFT));
                        mode = 1;
                        continue;
                    } else if (offset + i + 1 < len && SECONDARY_INDEX[data.charAt(offset + i + 1)] != -1) {
                        // next char is in the secondary table too: latch to it
                        mode = 3;
                        buf.append((char) 25);
                        continue;
                    } else {
                        buf.append((char) SHIFT_1);
                        buf.append((char) SECONDARY_INDEX[ch]);
                    }
                    break;

                default: // secondary table

                    if (SECONDARY_INDEX[ch] != -1) {
                        buf.append((char) SECONDARY_INDEX[ch]);
                    } else {
                        buf.append((char) SHIFT_1);
                        mode = 0;
                        continue;
                    }
                    break;

            }

            if (++i >= len) {

                char prevCh = 0;

                len = buf.length();

                // pairs of base-30 values become one code word
                for (i = 0; i < len; ++i) {
                    if ((i % 2) != 0) {
                        prevCh = (char) ((prevCh * 30) + buf.charAt(i));
                        dst.append(prevCh);
                    } else {
                        prevCh = buf.charAt(i);
                    }
                }

                if ((len % 2) != 0) {
                    prevCh = (char) ((prevCh * 30) + SHIFT_1); // pad an odd count
                    dst.append(prevCh);
                }

                return mode;
            }
        }
    }

    // checks if char is in the primary table
    public static boolean inPrimary(char ch) {
        return PRIMARY_INDEX[ch] != -1;
    }

    public static boolean isLowerOrSpace(char ch) {
        return ch == ' ' || (ch >= 'a' && ch <= 'z');
    }

    public static boolean isUpperOrSpace(char ch) {
        return ch == ' ' || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }
}
