package com.lorvazo.parentapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorvazo.parentapp.model.SavedAccount;

import e.i_2;

import app.session.AccountStore;

/** Start screen. After a short delay it routes to MainActivity when a saved account
 *  has a token and a server URL and the user is not logged out; otherwise to LoginActivity. */
public final class SplashActivity extends i_2 {

    /** Time the splash stays on screen before routing away. */
    private static final long SPLASH_DELAY_MS = 600L;

    @Override public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(2131492897);
        // The routing runs on the main thread after 600 ms, and the splash then finishes so Back
        // does not return to it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            boolean canAutoRoute = hasReachableAccount(this);
            startActivity(new Intent(this,
                    canAutoRoute ? MainActivity.class : LoginActivity.class));
            finish();
        }, SPLASH_DELAY_MS);
    }

    private static boolean hasReachableAccount(Context ctx) {
        // Being logged out overrides every saved account.
        if (AccountStore.isLoggedOut(ctx)) return false;
        for (SavedAccount a : AccountStore.getAccounts(ctx)) {
            // Null entries and blank or whitespace-only tokens are skipped. The first account with
            // both a token and a server URL is enough.
            if (a == null) continue;
            if (a.getToken() == null || a.getToken().trim().isEmpty()) continue;
            // An account without a server has nowhere to send requests.
            if (a.getBaseUrl() == null || a.getBaseUrl().trim().isEmpty()) continue;
            return true;
        }
        return false;
    }
}
