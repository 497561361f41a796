package com.lorvazo.parentapp.ui;

import static com.lorvazo.parentapp.ui.MainActivityTest.await;
import static com.lorvazo.parentapp.ui.MainActivityTest.signIn;
import static com.lorvazo.parentapp.ui.MainActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;

import androidx.biometric.BiometricPrompt;

import app.session.AccountStore;
import app.session.AppSession;
import app.session.BiometricLockState;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.SavedAccount;

import i3.DataSyncer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    private SchoolServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        DataSyncer.lastRefreshMillis = System.currentTimeMillis();
        BiometricLockState.lastActiveMillis = BiometricLockState.lastUnlockMillis = 0;
        signIn(ctx, server.schoolUrl("GFS2024"), "Greenfield", "03001234567", "secret123");
    }

    @After
    public void tearDown() {
        BiometricPrompt.setOutcome(null);
        server.stop();
    }

    private static boolean lockEnabled(Context ctx) {
        return ctx.getSharedPreferences("biometric_lock_prefs", 0).getBoolean("enabled", false);
    }

    /** Leaves the app for longer than the lock's delay and comes back; the screens started meanwhile. */
    private static List<String> leaveAndResume(ActivityController<MainActivity> c) {
        c.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        started();
        c.restart().start().resume();
        return started();
    }

    // J15
    @Test
    public void lockOnShowsLockScreenAfterDelayAndPromptUnlocks() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> AppSession.selection != null);
        Menu menu = ((MaterialToolbar) c.get().binding.toolbar).getMenu();
        menu.performIdentifierAction(R.id.action_app_lock, 0);
        assertTrue(lockEnabled(ctx));
        assertTrue(menu.findItem(R.id.action_app_lock).isChecked());
        assertEquals("App lock turned on.", ShadowToast.getTextOfLatestToast());

        assertEquals(List.of(LockActivity.class.getName()), leaveAndResume(c));
        BiometricPrompt.setOutcome("success");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        await(lock::isFinishing);

        menu.performIdentifierAction(R.id.action_app_lock, 0);
        assertFalse(lockEnabled(ctx));
        assertFalse(menu.findItem(R.id.action_app_lock).isChecked());
        assertTrue(leaveAndResume(c).isEmpty());
    }

    // J15: sign out from the lock screen
    @Test
    public void signOutOnLockScreenClearsEveryAccount() throws Exception {
        signIn(ctx, server.schoolUrl("RSA7788"), "Riverside", "03335554444", "river123");
        ctx.getSharedPreferences("biometric_lock_prefs", 0).edit().putBoolean("enabled", true).commit();
        BiometricPrompt.setOutcome("error");
        started();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertFalse(lock.isFinishing());

        ((Button) lock.findViewById(R.id.btn_lock_secondary)).performClick();
        for (SavedAccount a : AccountStore.getAccounts(ctx)) {
            assertNull(a.getToken());
        }
        assertTrue(AccountStore.isLoggedOut(ctx));
        assertNull(AppSession.selection);
        assertEquals(List.of(LoginActivity.class.getName()), started());
        assertTrue(lock.isFinishing());
    }

    // Rules: a lock screen that is not due closes itself; back leaves the app; a failed prompt keeps it.
    @Test
    public void lockScreenRules() {
        LockActivity notDue = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertTrue(notDue.isFinishing());

        ctx.getSharedPreferences("biometric_lock_prefs", 0).edit().putBoolean("enabled", true).commit();
        BiometricPrompt.setOutcome("error");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertFalse(lock.isFinishing());
        assertEquals(ctx.getString(R.string.app_lock_reason), ((android.widget.TextView) lock.findViewById(R.id.tv_info)).getText().toString());
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
    }
}
