/*
 * Builds cache keys by plain concatenation: key("fee:", "A12") gives "fee:A12", a null id gives
 * "fee:null", and join returns the same as key.
 */
package app.cache;

/** Keys of the offline cache, under an account: a kind prefix such as "fee:" and the child's admission number. */
public final class CacheKeys {
    private CacheKeys() {
    }

    public static String key(String prefix, String id) {
        return prefix + id;
    }

    public static String join(String prefix, String id) {
        return key(prefix, id);
    }
}
