/*
 * Instances are pooled: obtain takes one from the shared POOL or creates one and attaches the
 * given stream, and release detaches the stream, clears any stored error and puts the instance
 * back. Only read and skip convert errors; skip reports 0 rather than -1. available, mark,
 * markSupported, reset and close forward directly, and those declaring IOException can still throw
 * it.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * This will catch the errors of the wrapped stream and
 * store the error to retrieve later.
 * If an exception happens, the stream will return EOF
 */
public class RecyclableInputStream extends InputStream {

    /**
     * Pool of released wrappers available for reuse.
     */
    public static final Queue<RecyclableInputStream> POOL = ImageUtil.newQueue(0);

    public InputStream wrapped;
    public IOException exception;

    /**
     * Polling under the POOL lock lets threads obtain and release concurrently; the stream is
     * attached after the lock because the polled instance now belongs to this caller alone.
     */
    public static RecyclableInputStream obtain(InputStream wrapped) {
        RecyclableInputStream stream;
        synchronized (POOL) {
            stream = POOL.poll();
        }
        if (stream == null) {
            stream = new RecyclableInputStream();
        }
        stream.setStream(wrapped);

        return stream;
    }

    public RecyclableInputStream() {
        // Do nothing.
    }

    public IOException getException() {
        return exception;
    }

    public void release() {
        // Clearing both fields stops the next user from seeing the old stream or error; any call
        // on this instance after release hits a null wrapped stream.
        wrapped = null;
        exception = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    public void setStream(InputStream wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }
}
