package app.key;

import h.a.a.l.c;

import java.security.MessageDigest;

public final class EmptyKey implements c{

    /**
     * Instance of this class used to avoid unnecessary instantiation.
     */
    public static final EmptyKey INSTANCE = new EmptyKey();

    public static EmptyKey getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Do nothing
    }
}
