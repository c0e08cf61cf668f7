/*
 * Exercises the cache package's helpers under Robolectric, which supplies Bitmap.Config. It covers
 * size-bounded LRU eviction, a pool of fixed-size byte buffers, and input streams that clamp to a
 * mark, enforce an exact length or keep their error. It also covers the image size and hex
 * helpers.
 */
package app.cache;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    /** Sizes items by their value and records what it evicts. */
    static class Sized extends LruCache<String, Integer> {
        final List<String> evicted = new ArrayList<>();
        Sized(int size) { super(size); }
        /**
         * An item's size is its own value, so put("a", 4) takes 4 of the 10.
         */
        @Override public int getItemSize(Integer item) { return item; }
        @Override public void onItemEvicted(String key, Integer item) { evicted.add(key + "=" + item); }
    }

    @Test
    public void lruCacheEvictsLeastRecentlyUsedPastItsSize() {
        Sized cache = new Sized(10);
        cache.put("a", 4);
        cache.put("b", 4);
        // Touching a makes b the least recently used. When c brings the total to 12, over 10, b is
        // evicted, leaving 8.
        cache.get("a");
        cache.put("c", 4);
        assertEquals("[b=4]", cache.evicted.toString());
        assertNull(cache.get("b"));
        assertEquals(8, cache.getCurrentSize());
        // Replacing a returns the old 4 and recomputes the size as 4 + 2 = 6. The replaced item
        // gets no eviction callback, as the final list shows.
        assertEquals(Integer.valueOf(4), cache.put("a", 2));
        assertEquals(6, cache.getCurrentSize());
        // Evicts from least to most recently used: c was put before a was replaced, so c goes
        // first.
        cache.trimToEmpty();
        assertEquals("[b=4, c=4, a=2]", cache.evicted.toString());
        assertEquals(0, cache.getCurrentSize());
    }

    @Test
    public void lruCacheRefusesAnItemAsLargeAsItself() {
        Sized cache = new Sized(10);
        cache.put("a", 3);
        // An item of size 10 in a cache of size 10 is not stored. put returns null and the item
        // goes straight to onItemEvicted, while a stays.
        assertNull(cache.put("big", 10));
        assertEquals("[big=10]", cache.evicted.toString());
        assertNull(cache.get("big"));
        assertEquals(Integer.valueOf(3), cache.remove("a"));
        assertEquals(0, cache.getCurrentSize());
    }

    @Test
    public void byteArrayPoolReusesOnlyTempSizedBuffersUpToItsMaximum() {
        ByteArrayPool pool = new ByteArrayPool();
        byte[] buf = pool.getBytes();
        // New buffers are 64 KiB, the one length the pool takes back.
        assertEquals(64 * 1024, buf.length);
        assertTrue(pool.putBytes(buf));
        assertSame(buf, pool.getBytes());
        // A buffer of any other length is refused.
        assertFalse(pool.putBytes(new byte[1024]));
        // The pool is empty again because getBytes took buf back. It then accepts exactly
        // MAX_BYTE_ARRAY_POOL_SIZE buffers and refuses the next one.
        for (int i = 0; i < ByteArrayPool.MAX_BYTE_ARRAY_POOL_SIZE; i++) {
            assertTrue(pool.putBytes(new byte[ByteArrayPool.TEMP_BYTES_SIZE]));
        }
        assertFalse(pool.putBytes(new byte[ByteArrayPool.TEMP_BYTES_SIZE]));
    }

    @Test
    public void clampedStreamLimitsReadsAndSkipsToTheMarkUntilReset() throws IOException {
        ClampedInputStream in = new ClampedInputStream(new ByteArrayInputStream(new byte[10]));
        byte[] buf = new byte[10];
        assertEquals(10, in.available());
        // With a mark of 3, the stream acts as only 3 bytes long until reset. available drops from
        // 10 to 3, skip(2) leaves 1, a 10-byte read returns that 1, and both reads after it give
        // end of stream.
        in.mark(3);
        assertEquals(3, in.available());
        assertEquals(2, in.skip(2));
        assertEquals(1, in.read(buf, 0, 10));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buf, 0, 10));
        // Skipping at the clamp yields 0, not -1.
        assertEquals(0, in.skip(5));
        in.reset();
        // reset lifts the clamp and returns to the mark, so all 10 bytes can be read again.
        assertEquals(10, in.read(buf, 0, 10));
    }

    @Test
    public void exactLengthStreamThrowsWhenTheStreamEndsEarly() throws IOException {
        InputStream full = ExactLengthInputStream.obtain(new ByteArrayInputStream(new byte[] {100, 100}), 2);
        // Byte 100 reads back as the int 100. Asking for 4 bytes with one left returns 1, and the
        // next read gives -1 because the declared length of 2 was met.
        assertEquals(100, full.read());
        assertEquals(1, full.read(new byte[4]));
        assertEquals(-1, full.read());
        InputStream shortOne = ExactLengthInputStream.obtain(new ByteArrayInputStream(new byte[] {100, 100}), 5);
        // Reports the declared 5, not the 2 bytes the wrapped stream holds.
        assertEquals(5, shortOne.available());
        assertEquals(100, shortOne.read());
        assertEquals(100, shortOne.read());
        try {
            // The third read meets the wrapped stream's end before 5 bytes, so it throws with both
            // counts instead of returning -1.
            shortOne.read();
            fail("early end accepted");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("expected: 5, but read: 2"));
        }
        InputStream shortArray = ExactLengthInputStream.obtain(new ByteArrayInputStream(new byte[3]), 4);
        // The first array read gets all 3 bytes. The next one meets the end with 1 byte still
        // owed, so it throws.
        assertEquals(3, shortArray.read(new byte[8]));
        try {
            shortArray.read(new byte[8]);
            fail("early end accepted");
        } catch (IOException expected) {
        }
    }

    @Test
    public void recyclableStreamKeepsTheErrorAndReadsAsEndOfStream() {
        IOException broken = new IOException("broken");
        InputStream failing = new InputStream() {
            // Every read and skip throws this same instance, so the test can check identity.
            @Override public int read() throws IOException { throw broken; }
            @Override public long skip(long n) throws IOException { throw broken; }
        };
        RecyclableInputStream in = RecyclableInputStream.obtain(failing);
        // The stream stores the IOException and reports end of stream instead of throwing: -1 for
        // reads and 0 for skip.
        assertEquals(-1, in.read());
        assertSame(broken, in.getException());
        assertEquals(-1, in.read(new byte[4], 0, 4));
        assertEquals(0, in.skip(3));
        // release clears the stored error and returns the object to a pool, so the next obtain
        // hands back this same instance wrapping the new stream.
        in.release();
        assertNull(in.getException());
        RecyclableInputStream again = RecyclableInputStream.obtain(new ByteArrayInputStream(new byte[] {7}));
        assertSame(in, again);
        assertEquals(7, again.read());
        assertEquals(-1, again.read());
        assertNull(again.getException());
    }

    @Test
    public void imageUtilBytesPerPixelBitmapSizeAndHex() throws Exception {
        assertEquals(1, ImageUtil.getBytesPerPixel(Bitmap.Config.ALPHA_8));
        assertEquals(2, ImageUtil.getBytesPerPixel(Bitmap.Config.RGB_565));
        assertEquals(2, ImageUtil.getBytesPerPixel(Bitmap.Config.ARGB_4444));
        assertEquals(4, ImageUtil.getBytesPerPixel(Bitmap.Config.ARGB_8888));
        // A null config counts as 4 bytes per pixel, so 10 by 20 gives 800 bytes.
        assertEquals(4, ImageUtil.getBytesPerPixel(null));
        assertEquals(10 * 20 * 2, ImageUtil.getBitmapSize(10, 20, Bitmap.Config.RGB_565));
        assertEquals(10 * 20 * 4, ImageUtil.getBitmapSize(10, 20, null));
        // Each byte prints as two lowercase, zero-padded digits read as unsigned, so the 32-byte
        // digest gives 64 characters and {0, -1} gives 00ff.
        byte[] sha = MessageDigest.getInstance("SHA-256").digest("abc".getBytes("UTF-8"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", ImageUtil.toHexString(sha));
        // other lengths: nothing of the digest before is left over, and longer input fits
        assertEquals("00ff", ImageUtil.toHexString(new byte[] {0, -1}));
        // Two characters per byte: 40 bytes must give 80.
        assertEquals(80, ImageUtil.toHexString(new byte[40]).length());
    }
}
