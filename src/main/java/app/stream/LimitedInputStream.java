/*
 * Wraps a stream and caps the bytes read through it: remaining falls with each read, and at 0 both
 * read methods return -1 without calling the source.
 */
package app.stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads at most the given number of bytes from the wrapped stream.
public final class LimitedInputStream extends InputStream {
    public final InputStream source;
    public long remaining;

    public LimitedInputStream(FileInputStream inputStream, long remaining) {
        this.source = inputStream;
        this.remaining = remaining;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.source.close();
        this.remaining = 0;
    }

    @Override
    public final int read() throws IOException {
        long left = this.remaining;
        if (left <= 0) {
            return -1;
        }
        // The limit drops before reading, so a single-byte read at end of stream still uses one.
        this.remaining = left - 1;
        return this.source.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long left = this.remaining;
        if (left <= 0) {
            return -1;
        }
        // The request is cut to what is left, so length 8192 with 100 remaining asks for at most
        // 100 bytes; the minimum never exceeds length, so the cast cannot overflow.
        int read = this.source.read(buffer, offset, (int) Math.min(length, left));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }
}
