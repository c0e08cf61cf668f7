/*
 * Counts bytes passing through in bytesRead and compares them with expectedLength when the wrapped
 * stream ends. Single-byte reads count as 1, array reads add the returned count, and read(byte[])
 * routes through the three-argument read so it is counted too. available reports the larger of the
 * bytes still expected and what the wrapped stream offers.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An inputstream that throws an exception on early end of stream if more bytes were expected.
 */
public final class ExactLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public static InputStream obtain(InputStream other, long expectedLengthBytes) {
        return new ExactLengthInputStream(other, expectedLengthBytes);
    }

    public ExactLengthInputStream(InputStream other, long expectedLengthBytes) {
        super(other);
        expectedLength = expectedLengthBytes;
    }

    @Override
    public synchronized int available() throws IOException {
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    /**
     * Adds a non-negative count to bytesRead; a negative count means end of stream and throws when
     * fewer than expectedLength bytes were seen, so expecting 100 after reading 60 throws, while
     * after 100 it returns -1.
     */
    public final int onBytesRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength + ", but read: " + bytesRead);
        }
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*byteOffset*/, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read = super.read(buffer, byteOffset, byteCount);
        onBytesRead(read);
        return read;
    }

}
