/*
 * Cache key that wraps one non-null object, using its string form for the disk digest and its own
 * equality for lookups.
 */
package app.key;

import ui.ScreenHelpers;

import java.security.MessageDigest;

import cache.CacheKey;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object obj) {
        ScreenHelpers.requireNonNull(obj);
        this.object = obj;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with equal toString output give the same digest, even if equals says they
        // differ.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    public int hashCode() {
        return this.object.hashCode();
    }

    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
