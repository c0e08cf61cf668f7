/*
 * Static helpers for image code: main-thread checks, size checks, bitmap memory sizes from
 * dimensions and pixel config, lowercase hex encoding of byte arrays, and small collection
 * factories. toHexString shares one char buffer among callers, guarded by locking on that buffer.
 */
package app.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class ImageUtil {

    /**
     * Lowercase hex digits used to convert bytes to hex strings.
     */
    public static final char[] HEX_DIGITS_LOWER = "0123456789abcdef".toCharArray();

    public static final char[] TEMP_CHARS = new char[64];

    public static void assertMainThread() {
        if (isNotOnMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static boolean isNotOnMainThread() {
        return !isOnMainThread();
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Integer.MIN_VALUE counts as valid besides positive values; zero and other negatives are
     * rejected.
     */
    public static boolean isValidDimension(int dimen) {
        return dimen > 0 || dimen == Integer.MIN_VALUE;
    }

    public static boolean isValidSize(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    /**
     * Multiplies width, height and bytes per pixel: 100 by 100 in ARGB_8888 gives 100*100*4 =
     * 40000 bytes. Very large sizes overflow int.
     */
    public static int getBitmapSize(int width, int height, Bitmap.Config config) {
        return width * height * getBytesPerPixel(config);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getAllocationByteCount(Bitmap bitmap) {
        // getAllocationByteCount exists from KitKat on; older versions, and a NullPointerException
        // from that call, fall back to height times row bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException e) {
                // Fall through to calculating the size by hand.
            }
        }
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    public static int getBytesPerPixel(Bitmap.Config config) {
        // A null config is treated as ARGB_8888, and any config not listed below also maps to 4
        // bytes.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        int bytesPerPixel;
        switch (config) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            default:
                bytesPerPixel = 4;
        }
        return bytesPerPixel;
    }

    public static String toHexString(byte[] bytes) {
        synchronized (TEMP_CHARS) {
            return bytesToHex(bytes, TEMP_CHARS);
        }
    }

    public static String bytesToHex(byte[] bytes, char[] temp) {
        // A buffer shorter than two chars per byte is replaced, so the 64-char shared buffer
        // covers inputs up to 32 bytes. Byte 0xAB gives v = 171, high nibble 10 'a', low nibble 11
        // 'b'.
        if (temp.length < bytes.length * 2) {
            temp = new char[bytes.length * 2];
        }
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            temp[j * 2] = HEX_DIGITS_LOWER[v >>> 4];
            temp[j * 2 + 1] = HEX_DIGITS_LOWER[v & 0x0F];
        }
        return new String(temp, 0, bytes.length * 2);
    }

    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<>(size);
    }

    public static <T> List<T> copyToList(Collection<T> sourceCollection) {
        List<T> list = new ArrayList<>(sourceCollection.size());
        for (T item : sourceCollection) {
            list.add(item);
        }
        return list;
    }
}
