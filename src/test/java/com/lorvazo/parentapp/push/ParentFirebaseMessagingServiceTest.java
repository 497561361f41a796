package com.lorvazo.parentapp.push;

import static com.lorvazo.parentapp.ui.MainActivityTest.await;
import static com.lorvazo.parentapp.ui.MainActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvazo.parentapp.ui.MainActivity;

import i3.DataSyncer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ParentFirebaseMessagingServiceTest {
    private SchoolServer server;
    private Context ctx;
    private ParentFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        DataSyncer.lastRefreshMillis = System.currentTimeMillis();
        service = Robolectric.setupService(ParentFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private Notification byTitle(String title) {
        for (Notification n : shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    // J17: notification payload first, then data keys, then the app name; a tap opens the main screen.
    @Test
    public void messageShowsNotificationThatOpensMainScreen() throws Exception {
        service.onMessageReceived(message("gcm.notification.title", "Fee due", "gcm.notification.body", "Pay by Friday",
                "title", "ignored", "type", "fee", "student_adm", "GF-1001"));
        Notification n = byTitle("Fee due");
        assertEquals("Pay by Friday", n.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("GF-1001", open.getStringExtra("student_adm"));

        Thread.sleep(2);
        service.onMessageReceived(message("title", "Diary", "body", "New homework"));
        assertEquals("New homework", byTitle("Diary").extras.getString(Notification.EXTRA_TEXT));

        Thread.sleep(2);
        service.onMessageReceived(message("type", "notice"));
        assertEquals("", byTitle("Parent App").extras.getString(Notification.EXTRA_TEXT));
    }

    // J17: a new token reaches every account's server.
    @Test
    public void newTokenIsRegisteredWithEveryAccount() throws Exception {
        signIn(ctx, server.schoolUrl("GFS2024"), "Greenfield", "03001234567", "secret123");
        signIn(ctx, server.schoolUrl("RSA7788"), "Riverside", "03335554444", "river123");
        service.onNewToken("token-1");
        await(() -> server.deviceTokens("GFS2024").getOrDefault(1, List.of()).contains("token-1")
                && server.deviceTokens("RSA7788").getOrDefault(1, List.of()).contains("token-1"));
    }

    // Rule: with no account the token waits, and the main screen sends it once there is one.
    @Test
    public void tokenWaitsForFirstAccount() throws Exception {
        service.onNewToken("token-0");
        assertEquals("token-0", ctx.getSharedPreferences("parent_app_prefs", 0).getString("pending_fcm_token", null));
        assertTrue(server.deviceTokens("GFS2024").isEmpty());

        signIn(ctx, server.schoolUrl("GFS2024"), "Greenfield", "03001234567", "secret123");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> server.deviceTokens("GFS2024").getOrDefault(1, List.of()).contains("token-0"));
        assertNull(ctx.getSharedPreferences("parent_app_prefs", 0).getString("pending_fcm_token", null));
    }
}
