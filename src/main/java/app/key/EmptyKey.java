package app.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Glide key that adds nothing to the digest, so every use contributes the same empty input to the
 * cache key.
 */
public final class EmptyKey implements Key{

    /**
     * Instance of this class used to avoid unnecessary instantiation.
     */
    public static final EmptyKey INSTANCE = new EmptyKey();

    /**
     * Returns the shared instance; there is no equals override, so comparisons rely on using this
     * instance.
     */
    public static EmptyKey getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing
    }
}
