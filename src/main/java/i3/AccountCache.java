/*
 * Stores values as Gson JSON in the cached_responses SQLite table and reads them back, with every
 * row key scoped to an account. The key is the account key, then "::", then the caller's key. The
 * helpers without an account look up the active account in AccountStore and fall back to
 * "no-account" when there is none, so all writes and reads made without an active account share
 * one namespace.
 */
package i3;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import cache.CacheDatabase;
import cache.CacheEntry;

import app.session.AccountStore;

public abstract class AccountCache {
    public static final Gson gson = new Gson();

    public static void putValue(Context ctx, String key, Object value) {
        String activeKey = AccountStore.getActiveAccountKey(ctx);
        putValueForAccount(ctx, activeKey == null ? "no-account" : activeKey, key, value);
    }

    public static void putValueForAccount(Context ctx, String acctKey, String key, Object value) {
        // Example: account key "a1" and key "children" give the row key "a1::children", which
        // getValueForAccount builds the same way when reading.
        String full_key = acctKey + "::" + key;
        SQLiteOpenHelper db = CacheDatabase.Companion.getInstance(ctx);
        // A null value is serialized as the JSON literal null, which reads back as null, the same
        // as a missing row.
        String json = gson.toJson(value);
        // Epoch milliseconds of the write, stored with the row as savedAt.
        long now = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put("cacheKey", full_key);
        cv.put("json", json);
        cv.put("savedAt", Long.valueOf(now));
        // 5: replace the row on conflict
        db.getWritableDatabase().insertWithOnConflict("cached_responses", null, cv, 5);
    }

    /** The value putValue saved for the active account under key, or null when none or unreadable. */
    public static <T> T getValue(Context ctx, String key, Class<T> type) {
        String activeKey = AccountStore.getActiveAccountKey(ctx);
        return getValueForAccount(ctx, activeKey == null ? "no-account" : activeKey, key, type);
    }

    /** The value putValueForAccount saved under the account's key, or null when none or unreadable. */
    public static <T> T getValueForAccount(Context ctx, String acctKey, String key, Class<T> type) {
        CacheEntry entry = CacheDatabase.findEntry(CacheDatabase.Companion.getInstance(ctx), acctKey + "::" + key);
        if (entry == null) {
            return null;
        }
        try {
            // Malformed JSON or a mismatched type is caught and turned into null, so callers
            // cannot tell a bad row from an absent one.
            return gson.fromJson(entry.json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
