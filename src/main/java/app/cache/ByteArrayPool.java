package app.cache;

import android.util.Log;

import java.util.Queue;

/**
 * Process-wide pool of fixed-size scratch buffers. At most MAX_BYTE_ARRAY_POOL_SIZE idle arrays
 * are kept, so 32 × 64 KB = 2 MB can stay pooled.
 */
public final class ByteArrayPool {

    /**
     * Maximum number of byte arrays we'll keep and re-use at any given time.
     */
    static final int MAX_BYTE_ARRAY_POOL_SIZE = 32;

    /**
     * The size of each temporary byte array.
     */
    public static final int TEMP_BYTES_SIZE = 64 * 1024; // 64 KB

    /**
     * Instance of this class used to avoid unnecessary instantiation.
     */
    public static final ByteArrayPool INSTANCE = new ByteArrayPool();

    private static final String TAG = "ByteArrayPool";

    /**
     * Every access must synchronize on this queue, because ArrayDeque does no locking of its own.
     */
    public final Queue<byte[]> pool = ImageUtil.newQueue(0);

    public static ByteArrayPool getInstance() {
        return INSTANCE;
    }

    /**
     * @return A byte[] to be used as a shared buffer with
     *         TEMP_BYTES_SIZE bytes length. Release the buffer with putBytes(byte[])
     */
    public byte[] getBytes() {
        byte[] buf;
        synchronized (pool) {
            buf = pool.poll();
        }
        // An empty pool is not an error; a fresh TEMP_BYTES_SIZE array is allocated instead.
        if (buf == null) {
            buf = new byte[TEMP_BYTES_SIZE];
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Created temp bytes");
            }
        }
        return buf;
    }

    /**
     * Release the buffer back to the pool
     *
     * @return Whether the byte[] was accepted to the pool
     */
    public boolean putBytes(byte[] buf) {
        // Don't save oddly-sized arrays
        if (buf.length != TEMP_BYTES_SIZE) {
            // Arrays of any other length are turned away, so getBytes only ever hands out 64 KB
            // buffers.
            return false;
        }
        synchronized (pool) {
            // Check for space in the pool
            if (pool.size() < MAX_BYTE_ARRAY_POOL_SIZE) {
                // add the buffer to the pool
                pool.offer(buf);
                return true;
            }
        }
        // When the pool is full, the buffer is not kept and is left to the garbage collector.
        return false;
    }
}
