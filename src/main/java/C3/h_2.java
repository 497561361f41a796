package C3;

import cache.CacheDatabase;
import cache.CacheEntry;

/**
 * helpers.ObjectHelper under its obfuscated name: b = combineHash, k = appendFinal, c = findEntry.
 */
public final class h_2 extends helpers.ObjectHelper {

    public static int b(String value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    public static String k(StringBuilder sb, String value, String suffix) {
        return appendFinal(sb, value, suffix);
    }

    public static CacheEntry c(CacheDatabase db, String cacheKey) {
        return findEntry(db, cacheKey);
    }
}
