/*
 * An immutable copy of one cached_responses row as findEntry reads it: the key, the JSON text and
 * savedAt.
 */
package cache;

/** One row of cached_responses. */
public final class CacheEntry {
    public final String cacheKey;
    public final String json;
    public final long savedAt;

    public CacheEntry(String cacheKey, String json, long savedAt) {
        this.cacheKey = cacheKey;
        this.json = json;
        this.savedAt = savedAt;
    }
}
