/*
 * Stores option values keyed by Option and serves as a Glide cache key. Equal option maps compare
 * and hash equal, and each stored pair feeds the disk cache digest.
 */
package load;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class RequestOptions implements Key {
    private final ArrayMap values = new CachedHashCodeArrayMap();

    /**
     * Casts the value to the option's type so Option.update can accept it, since the map stores
     * keys and values untyped.
     */
    private static <T> void updateDigestWith(Option<T> option, Object value, MessageDigest messageDigest) {
        option.update((T) value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Walks the map by index, handing every key and value to updateDigestWith.
        for (int i = 0; i < values.size(); i++) {
            updateDigestWith((Option<?>) values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // Uses containsKey rather than a null check, so an explicitly stored null is returned
        // instead of the option's default.
        if (values.containsKey(option)) {
            return (T) values.get(option);
        } else {
            return option.getDefaultValue();
        }
    }

    public void putAll(RequestOptions other) {
        // Entries from other overwrite entries here that have the same key.
        values.putAll((androidx.collection.SimpleArrayMap) other.values);
    }

    public <T> RequestOptions set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof RequestOptions) {
            RequestOptions that = (RequestOptions) other;
            return values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + "}";
    }
}
