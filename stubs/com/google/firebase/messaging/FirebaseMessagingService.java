// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase, not served): a Service base whose
// message and token hooks runs and tests call directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives null here; Firebase's service returns its own binder.
        return null;
    }
}
