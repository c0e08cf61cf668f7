/*
 * Tracks the remaining allowance in bytesRemaining: each read or skip first asks ensureReadLimit
 * how many bytes it may take, then passes the count actually consumed to updateCount. Once the
 * allowance reaches zero, reads return -1 and skips return 0 even if the wrapped stream has more
 * data, and available is capped by the allowance as well.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *  After {@link #mark(int)}, reads and skips are limited to the mark's read limit;
 *  {@link #reset()} removes the limit again.
 */
public class ClampedInputStream extends FilterInputStream {

    /**
     * Integer.MIN_VALUE means no limit is set. 0 is a valid value for bytesRemaining.
     */
    public int bytesRemaining = Integer.MIN_VALUE;

    public ClampedInputStream(InputStream in) {
        super(in);
    }

    public int available() throws IOException {
        if (bytesRemaining == Integer.MIN_VALUE) {
            return super.available();
        } else {
            return Math.min(bytesRemaining, super.available());
        }
    }

    /**
     * Returns how many bytes a read or skip may take: -1 once the allowance is used up, the
     * request cut down to bytesRemaining when it is larger, or the request unchanged when no limit
     * is set. After mark(10) and 4 bytes read, a request for 100 returns 6.
     */
    public final long ensureReadLimit(long read) {
        if (bytesRemaining == 0) { // limit reached
            return -1;
        } else if (bytesRemaining != Integer.MIN_VALUE) {
            if (read > bytesRemaining) { // read limit
                return bytesRemaining;
            }
        }
        return read;
    }

    public final void updateCount(long bytesRead) {
        // A -1 from the wrapped stream means nothing was consumed, so it is not subtracted.
        if (bytesRemaining != Integer.MIN_VALUE && bytesRead != -1) {
            bytesRemaining -= bytesRead;
        }
    }

    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        bytesRemaining = readLimit;
    }

    @Override
    public int read() throws IOException {
        long allowedReadSize = ensureReadLimit(1);
        if (allowedReadSize == -1) {
            // EOF
            return -1;
        }
        int result = super.read();
        updateCount(1);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int allowedReadSize = (int) ensureReadLimit(byteCount);
        if (allowedReadSize == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, allowedReadSize);
        updateCount(result);
        return result;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        bytesRemaining = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long allowedSkipSize = ensureReadLimit(byteCount);
        if (allowedSkipSize == -1) {
            return 0;
        }
        long skipped = super.skip(allowedSkipSize);
        updateCount(skipped);
        return skipped;
    }
}
