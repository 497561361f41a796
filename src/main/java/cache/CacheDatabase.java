/*
 * Opens the SQLite file parent_cache.db through SQLiteOpenHelper and keeps one helper per
 * application context in a static field, guarded by the Companion's lock. The table holds one row
 * per cacheKey, with the JSON text and a savedAt number. findEntry reads that row into a
 * CacheEntry.
 */
package cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The offline cache: the last good server answer (JSON) per account and key, in cached_responses. */
public final class CacheDatabase extends SQLiteOpenHelper {
    public static final Companion Companion = new Companion();

    private static CacheDatabase instance;

    private final Context appContext;

    private CacheDatabase(Context appContext) {
        // Version 1 with an empty onUpgrade, so raising the version number runs no schema change
        // and keeps the table as it is.
        super(appContext, "parent_cache.db", null, 1);
        this.appContext = appContext;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // cacheKey is the primary key, so each key has at most one row.
        db.execSQL("CREATE TABLE cached_responses (cacheKey TEXT NOT NULL PRIMARY KEY, json TEXT NOT NULL, savedAt INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The row stored under cacheKey, or null. */
    public static CacheEntry findEntry(CacheDatabase db, String cacheKey) {
        // try-with-resources closes the cursor on every path, including the null return.
        try (Cursor cursor = db.getReadableDatabase().query("cached_responses",
                new String[]{"cacheKey", "json", "savedAt"}, "cacheKey = ?", new String[]{cacheKey},
                null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new CacheEntry(cursor.getString(0), cursor.getString(1), cursor.getLong(2));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** One database per application; a new application context (a new test) opens its own. */
        public synchronized CacheDatabase getInstance(Context context) {
            Context appContext = context.getApplicationContext();
            // Contexts are compared by reference, so a different application context gets a new
            // helper, and the static field then points to it.
            if (instance == null || instance.appContext != appContext) {
                instance = new CacheDatabase(appContext);
            }
            return instance;
        }
    }
}
