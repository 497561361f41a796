/*
 * Static helpers for the models' hashCode and toString steps, plus a cache lookup that only
 * delegates to CacheDatabase.findEntry.
 */
package helpers;

import cache.CacheDatabase;
import cache.CacheEntry;

/**
 * Small helpers R8 merged into one class: hash and string steps of the models' generated
 * hashCode/toString, and the offline cache lookup.
 */
public class ObjectHelper {

    /**
     * One step of a generated hashCode: (hash + value's hash, 0 for null) * multiplier.
     */
    public static int combineHash(String value, int hash, int multiplier) {
        // Example: hash 1, value "a" (hash 97) and multiplier 31 give (1 + 97) * 31 = 3038. Large
        // values wrap around, as int arithmetic does.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Appends the last value and the closing text of a generated toString.
     */
    public static String appendFinal(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat(String prefix, int value, String suffix) {
        // Example: "(id=", 5 and ")" give "(id=5)".
        return prefix + value + suffix;
    }

    /**
     * The cached response row for the key, or null.
     */
    public static CacheEntry findEntry(CacheDatabase db, String cacheKey) {
        return CacheDatabase.findEntry(db, cacheKey);
    }
}
