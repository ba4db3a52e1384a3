/*
 * Reads lines from an input stream through an 8192-byte buffer, returning each line without its LF
 * or CRLF terminator. Reads and close synchronize on the stream, and a null buffer marks the
 * reader as closed. The end of the stream surfaces as EOFException from fill, not as a null line.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    public int end;
    public final InputStream inputStream;
    public int pos;

    /**
     * A null charset throws NullPointerException through throw null, and any charset other than
     * Charsets.DEFAULT is rejected.
     */
    public LineReader(InputStream inputStream, Charset charset) {
        if (charset == null) {
            throw null;
        } else if (charset.equals(Charsets.DEFAULT)) {
            this.inputStream = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public void close() throws IOException {
        synchronized (this.inputStream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }

    /**
     * Refills the whole buffer from position 0. It throws EOFException instead of returning when
     * the stream is exhausted.
     */
    public final void fill() throws IOException {
        int read = this.inputStream.read(this.buffer, 0, this.buffer.length);
        if (read != -1) {
            this.pos = 0;
            this.end = read;
            return;
        }
        throw new EOFException();
    }

    public String readLine() throws IOException {
        synchronized (this.inputStream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else if (this.pos >= this.end) {
                fill();
            }
            // Fast path: the line ends inside the buffered bytes. For example, with "ab\r\n"
            // buffered from pos 0, LF is found at 3, the CR at 2 is dropped, "ab" is returned and
            // pos becomes 4.
            for (int i = this.pos; i != this.end; i++) {
                byte[] buf = this.buffer;
                if (buf[i] == 10) {
                    int start = this.pos;
                    int lineEnd = i;
                    // The i != start check stops an empty line at pos from looking at a byte
                    // before the line.
                    if (i != start) {
                        int previous = i - 1;
                        if (buf[previous] == 13) {
                            lineEnd = previous;
                        }
                    }
                    String str = new String(buf, start, lineEnd - start, this.charset.name());
                    this.pos = i + 1;
                    return str;
                }
            }
            // Slow path: the line spans refills, so the pieces are collected in a stream sized for
            // the leftover bytes plus 80.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public String toString() {
                    // A CR can end an earlier chunk while its LF starts the next, so the trailing
                    // CR is stripped here instead of during the scan.
                    int length = super.count;
                    if (length > 0 && super.buf[length - 1] == 13) {
                        length--;
                    }
                    try {
                        return new String(super.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                byte[] buf = this.buffer;
                int start = this.pos;
                out.write(buf, start, this.end - start);
                // With end at -1, if fill throws, the next readLine sees pos >= end and refills
                // rather than rereading bytes already copied.
                this.end = -1;
                fill();
                for (int i = this.pos; i != this.end; i++) {
                    if (this.buffer[i] == 10) {
                        int lineStart = this.pos;
                        if (i != lineStart) {
                            // Nothing is written when the LF is the first byte of the new chunk.
                            out.write(this.buffer, lineStart, i - lineStart);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
