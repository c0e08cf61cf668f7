/*
 * Checks that the shared EmptyKey adds no bytes to a Glide disk-cache digest: a SHA-256 digest fed
 * "url" and then the key must equal a digest of "url" alone.
 */
package app.key;

import static org.junit.Assert.assertArrayEquals;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import org.junit.Test;

public class EmptyKeyTest {

    @Test
    public void addsNothingToTheDiskCacheDigest() throws Exception {
        Key key = EmptyKey.getInstance();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update("url".getBytes("UTF-8"));
        key.updateDiskCacheKey(digest);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("url".getBytes("UTF-8")), digest.digest());
    }
}
