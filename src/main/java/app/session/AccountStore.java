/*
 * Keeps every saved parent account as one JSON array string in a private preferences file, which
 * is read whole and rewritten whole on each change. getAccounts returns a new list each time, so a
 * caller's edits reach storage only through the writing methods. The writing methods serialize the
 * list with the shared Gson and commit it together with the active key and the logged-out flag.
 * The synchronized methods share the class lock, so two read-modify-write updates cannot
 * interleave. The active account is found by looking up its stored key in the list, so a key with
 * no matching account yields null.
 */
package app.session;

import com.google.gson.Gson;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvazo.parentapp.model.SavedAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * The signed-in parents kept on the device: a JSON list of SavedAccount in the app's preferences,
 * the key of the selected (active) account and the logged-out flag.
 */
public final class AccountStore {
    public static final Gson gson = new Gson();

    static final String PREFS = "parent_app_prefs";
    static final String KEY_ACCOUNTS = "saved_accounts";
    static final String KEY_ACTIVE = "active_account_key";
    static final String KEY_LOGGED_OUT = "logged_out";

    private AccountStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized List<SavedAccount> getAccounts(Context context) {
        String json = prefs(context).getString(KEY_ACCOUNTS, null);
        List<SavedAccount> accounts = new ArrayList<>();
        if (json != null) {
            SavedAccount[] saved = gson.fromJson(json, SavedAccount[].class);
            // Gson returns null for input such as the JSON literal null, so this check keeps the
            // result an empty list.
            if (saved != null) {
                accounts.addAll(Arrays.asList(saved));
            }
        }
        return accounts;
    }

    public static List<SavedAccount> getSavedAccounts(Context context) {
        return getAccounts(context);
    }

    public static SavedAccount getAccount(Context context, String accountKey) {
        if (accountKey == null) {
            return null;
        }
        for (SavedAccount account : getAccounts(context)) {
            if (account.getAccountKey().equals(accountKey)) {
                return account;
            }
        }
        return null;
    }

    /** The active account. */
    public static SavedAccount getAccount(Context context) {
        // An active key with no matching saved account gives null, the same as no key at all.
        return getAccount(context, prefs(context).getString(KEY_ACTIVE, null));
    }

    public static SavedAccount getActiveAccount(Context context) {
        return getAccount(context);
    }

    public static SavedAccount getSelectedAccount(Context context) {
        return getAccount(context);
    }

    /** The active account's key, or null when no saved account is selected. */
    public static String getActiveAccountKey(Context context) {
        SavedAccount active = getAccount(context);
        return active != null ? active.getAccountKey() : null;
    }

    public static String currentAccountId(Context context) {
        return getActiveAccountKey(context);
    }

    public static boolean isLoggedOut(Context context) {
        return prefs(context).getBoolean(KEY_LOGGED_OUT, false);
    }

    public static void select(Context context, String accountKey) {
        // Stores the key as given, without checking that such an account exists. commit() writes
        // synchronously, so the next read sees the new key.
        prefs(context).edit().putString(KEY_ACTIVE, accountKey).commit();
    }

    /** Signed in or registered: the account replaces the one with its key, or is added, and becomes active. */
    public static synchronized void saveAccount(Context context, SavedAccount account) {
        List<SavedAccount> accounts = getAccounts(context);
        // Matching is by key, so signing in again as the same parent at the same school replaces
        // that entry instead of adding a duplicate.
        int index = indexOf(accounts, account.getAccountKey());
        if (index >= 0) {
            accounts.set(index, account);
        } else {
            accounts.add(account);
        }
        prefs(context).edit()
                .putString(KEY_ACCOUNTS, gson.toJson(accounts))
                .putString(KEY_ACTIVE, account.getAccountKey())
                .putBoolean(KEY_LOGGED_OUT, false)
                .commit();
    }

    /**
     * Replaces the entry with that key by change's result, as returned, and writes the list back.
     * An unknown key does nothing, and change is not called.
     */
    public static synchronized void updateAccount(Context context, String accountKey, Function<SavedAccount, SavedAccount> change) {
        List<SavedAccount> accounts = getAccounts(context);
        int index = indexOf(accounts, accountKey);
        if (index < 0) {
            return;
        }
        accounts.set(index, change.apply(accounts.get(index)));
        prefs(context).edit().putString(KEY_ACCOUNTS, gson.toJson(accounts)).commit();
    }

    /**
     * Drops the account's token; the account stays in the list. When it was the active one, the
     * first other account that still has a token becomes active, or none, and then the user is
     * logged out.
     */
    public static synchronized void clearSession(Context context, String accountKey) {
        List<SavedAccount> accounts = getAccounts(context);
        int index = indexOf(accounts, accountKey);
        if (index < 0) {
            return;
        }
        SavedAccount a = accounts.get(index);
        // The key is baseUrl + "|" + parentId, and SavedAccount has no parentId getter.
        int parentId = Integer.parseInt(accountKey.substring(a.getBaseUrl().length() + 1));
        // The token is passed as null while the other fields are copied, so the loop below treats
        // this account as signed out.
        accounts.set(index, new SavedAccount(a.getBaseUrl(), null, parentId, a.getParentName(),
                a.getSchoolLabel(), a.getSelectedChildAdm(), a.getLastSeenAnnouncementId()));
        SharedPreferences.Editor editor = prefs(context).edit().putString(KEY_ACCOUNTS, gson.toJson(accounts));
        // The lookup reads the committed list, which still holds this account under the same key,
        // so the comparison sees the active key as it was before this call.
        if (accountKey.equals(getActiveAccountKey(context))) {
            String next = null;
            // The scan runs in saved order and takes the first account with a token. The account
            // just cleared has none, so it is never chosen.
            for (SavedAccount other : accounts) {
                if (other.getToken() != null) {
                    next = other.getAccountKey();
                    break;
                }
            }
            if (next != null) {
                editor.putString(KEY_ACTIVE, next);
            } else {
                // With no token left anywhere, the active key is removed and logged_out is set.
                // After that, getAccount(context) returns null and isLoggedOut returns true.
                editor.remove(KEY_ACTIVE).putBoolean(KEY_LOGGED_OUT, true);
            }
        }
        editor.commit();
    }

    private static int indexOf(List<SavedAccount> accounts, String accountKey) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getAccountKey().equals(accountKey)) {
                return i;
            }
        }
        return -1;
    }
}
