/*
 * Handles incoming push messages and device-token refreshes. For a message, the title, body, type
 * and student_adm values are resolved and handed together to f.F. A refreshed token is registered
 * with the server of every saved account, or kept in shared preferences when no account is saved
 * yet.
 */
package com.lorvazo.parentapp.push;

import F0.f;

import android.content.Context;

import app.api.ApiClients;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvazo.parentapp.model.DeviceTokenRequest;
import com.lorvazo.parentapp.model.SavedAccount;

import app.session.AccountStore;

public final class ParentFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage msg) {
        super.onMessageReceived(msg);

        // Prefer the notification payload; fall back to the data keys, then to defaults.
        String title = msg.getNotification() != null ? msg.getNotification().getTitle() : null;
        if (title == null) title = msg.getData().get("title");
        if (title == null) title = getString(2131886110);
        String body = msg.getNotification() != null ? msg.getNotification().getBody() : null;
        if (body == null) body = msg.getData().get("body");
        if (body == null) body = "";
        // type and student_adm have no fallback, so they reach f.F as null when the data map lacks
        // them.
        String type = msg.getData().get("type");
        String studentAdm = msg.getData().get("student_adm");
        f.F(this, title, body, type, studentAdm);
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        // Each account gets its own client from ApiClients, so the same token is sent once per
        // saved account.
        if (!AccountStore.getAccounts(this).isEmpty()) {
            for (SavedAccount a : AccountStore.getAccounts(this)) {
                ApiClients.getClientForAccount(this, a).registerDeviceToken(new DeviceTokenRequest(token)).h(new TokenCallback());
            }
        } else {
            // No saved account yet: keep the token so it can be registered later.
            getSharedPreferences("parent_app_prefs", Context.MODE_PRIVATE)
                    .edit().putString("pending_fcm_token", token).apply();
        }
    }
}
