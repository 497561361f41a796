/*
 * Drives MainActivity, LockActivity and the push service under Robolectric against a local
 * SchoolServer. Accounts are created by signing in through the app's own API client and saving
 * them as the login screen does. setUp resets static state that outlives a test:
 * DataSyncer.lastRefreshMillis is set to now so an unforced refresh counts as recent, the
 * BiometricLockState times are zeroed, and AppSession.selection is cleared. Replies arrive on
 * OkHttp threads, so await idles the main looper until a condition holds. started() drains the
 * queue of launched activities, so each check sees only new launches. Covered are child choice,
 * sections, the announcement badge, account switching and logout, app lock, sync, push with token
 * delivery, expired sessions and offline start.
 */
package com.lorvazo.parentapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.Button;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import app.api.ApiClients;
import app.session.AccountStore;
import app.session.AppSession;
import app.session.BiometricLockState;
import app.ui.parent.*;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.push.ParentFirebaseMessagingService;

import i3.DataSyncer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** Main screen, accounts, app lock, sync menu, push and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SchoolServer server;
    private Context ctx;
    private String gfs;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        gfs = server.schoolUrl("GFS2024");
        DataSyncer.lastRefreshMillis = System.currentTimeMillis();
        BiometricLockState.lastActiveMillis = BiometricLockState.lastUnlockMillis = 0;
        AppSession.selection = null;
    }

    @After
    public void tearDown() {
        // The biometric outcome is static, so it is reset here; otherwise a later test would
        // unlock or fail by whatever outcome was set last.
        BiometricPrompt.setOutcome(null);
        server.stop();
    }

    /** Signs in through the app's client and saves the account as the login screen does. */
    private SavedAccount signIn(String url, String user, String password) throws Exception {
        AuthResponse auth = (AuthResponse) ApiClients.createClient(ctx, url, () -> null, false)
                .login(new LoginRequest(user, password)).a().b;
        SavedAccount account = new SavedAccount(url, auth.getToken(), auth.getParent().getId(),
                auth.getParent().getName(), "Greenfield Public School", null, 0);
        AccountStore.saveAccount(ctx, account);
        return account;
    }

    private SavedAccount imran() throws Exception {
        return signIn(gfs, "03001234567", "secret123");
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is 8 seconds, and the assertion inside the loop turns a hang into a "timed
        // out" failure. The 10 ms sleep gives network threads time to post their callbacks before
        // the looper runs them.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Class names of the activities started since the last look. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // Each call empties the application's queue of started activities. Calling it and
        // discarding the result therefore clears earlier launches before a step.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Menu menu(MainActivity a) {
        return ((MaterialToolbar) a.binding.toolbar).getMenu();
    }

    private static View badge(MainActivity a) {
        // The badge lives inside the announcements action's custom view, so its visibility is read
        // from there.
        return menu(a).findItem(R.id.action_announcements).getActionView().findViewById(R.id.count_badge);
    }

    private static String selectedAdm() {
        // This is null until the main screen has chosen a child, and launch waits on exactly that.
        return AppSession.selection != null ? AppSession.selection.child.getAdmissionNo() : null;
    }

    private static ActivityController<MainActivity> launch() throws InterruptedException {
        // setup() runs create through resume. The child list loads asynchronously, so launch
        // returns only once a child has been selected.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> selectedAdm() != null);
        return c;
    }

    private static void confirm() {
        // Clicks the positive button of the newest dialog, which is how a logout confirmation is
        // accepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void mainScreenShowsSchoolFirstChildAndEverySection() throws Exception {
        // The server lists GF-1001 and then GF-1002 for this account, and the first one is
        // selected on start.
        imran();
        MainActivity a = launch().get();
        assertEquals("Greenfield Public School", ((MaterialToolbar) a.binding.toolbar).getTitle().toString());
        assertEquals("GF-1001", selectedAdm());
        assertTrue(((Button) a.binding.childButton).getText().toString().contains("Ali Hussain"));
        assertTrue(shown(a) instanceof ChildDashboardFragment);

        ((Button) a.binding.childButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("GF-1002", selectedAdm());
        assertEquals("GF-1002", AccountStore.getActiveAccount(ctx).getSelectedChildAdm());
        await(() -> server.requests().stream().anyMatch(r -> r.contains("student=GF-1002")));

        Menu bar = ((ActionMenuView) a.binding.sectionBar).getMenu();
        int[] ids = {R.id.nav_attendance, R.id.nav_fees, R.id.nav_diary, R.id.nav_results,
                R.id.nav_announcements, R.id.nav_dashboard, R.id.nav_messages};
        Class<?>[] screens = {AttendanceFragment.class, FeesFragment.class, DiaryFragment.class, ChildResultsFragment.class,
                AnnouncementsFragment.class, ChildDashboardFragment.class, ExamResultsFragment.class};
        // ids and screens are paired by index. Each section action must be handled and must put
        // its own fragment in the container.
        for (int i = 0; i < ids.length; i++) {
            assertTrue(bar.performIdentifierAction(ids[i], 0));
            assertEquals(screens[i], shown(a).getClass());
        }
        // Opening a thread shows a fragment whose arguments carry the thread id and the recipient.
        // Back returns to the section shown before without finishing the activity.
        a.openMessageThread(1, "Class teacher", "GF-1001", "class_teacher");
        assertEquals(1, shown(a).L().getInt("thread"));
        assertEquals("class_teacher", shown(a).L().getString("recipient"));
        a.onBackPressed();
        assertTrue(shown(a) instanceof ExamResultsFragment);
        assertFalse(a.isFinishing());
    }

    @Test
    public void badgeShowsOnlyForNewerAnnouncementAndOpeningHidesIt() throws Exception {
        SavedAccount imran = imran();
        // The new announcement's id is stored with the account. While the stored id equals the
        // newest one, nothing is newer and the badge must stay hidden.
        int id = server.addAnnouncement("GFS2024", "2026-12-01", "Sports day on Friday");
        AccountStore.updateAccount(ctx, imran.getAccountKey(), acc -> SavedAccount.copy(acc, null, id, 32));
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        await(() -> server.requests().stream().anyMatch(r -> r.contains("announcements.php?limit=1")));
        // Waiting 300 ms and idling lets the reply to the limit=1 request be handled, so the
        // hidden badge is the settled result rather than a pending one.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge(a).getVisibility());

        // Storing one less than the newest id makes that announcement newer. Pausing and resuming
        // makes the screen check again.
        AccountStore.updateAccount(ctx, imran.getAccountKey(), acc -> SavedAccount.copy(acc, null, id - 1, 32));
        c.pause().resume();
        await(() -> badge(a).getVisibility() == View.VISIBLE);
        ((View) badge(a).getParent()).performClick();
        assertEquals(View.GONE, badge(a).getVisibility());
        assertTrue(shown(a) instanceof AnnouncementsFragment);
    }

    @Test
    public void switchAccountsAddOneAndLogOutWithConfirmation() throws Exception {
        // Both accounts are at the same school. The later sign-in becomes active, so its child
        // GF-1001 is shown first.
        SavedAccount sara = signIn(gfs, "03111234567", "pass1234");
        imran();
        ActivityController<MainActivity> c = launch();
        assertEquals("GF-1001", selectedAdm());

        menu(c.get()).performIdentifierAction(R.id.action_accounts, 0);
        AlertDialog accounts = ShadowAlertDialog.getLatestAlertDialog();
        // The list has three rows: the two accounts plus an add-account entry at index 2, which
        // opens login.
        assertEquals(3, accounts.getListView().getAdapter().getCount());
        shadowOf(accounts).clickOnItem(0);
        assertEquals(sara.getAccountKey(), AccountStore.getActiveAccountKey(ctx));
        await(() -> "GF-1003".equals(selectedAdm()));
        MainActivity a = c.get();
        // Drains the launches caused by the switch, so the next check sees only the add-account
        // launch.
        started();
        menu(a).performIdentifierAction(R.id.action_accounts, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(List.of(LoginActivity.class.getName()), started());

        menu(a).performIdentifierAction(R.id.action_logout, 0);
        // Logout asks for confirmation first, and no logout request is sent until it is confirmed.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("logout.php")));
        confirm();
        // Logging out the active account falls back to the other one, whose child GF-1001
        // reappears. The logged-out account's token is then refused with 401.
        await(() -> "GF-1001".equals(selectedAdm()));
        assertEquals(401, ApiClients.getClientForAccount(ctx, sara).getChildren().a().a.l);

        // With one account left, logout finishes the screen, opens login and leaves the store
        // marked as logged out.
        MainActivity last = c.get();
        menu(last).performIdentifierAction(R.id.action_logout, 0);
        confirm();
        await(last::isFinishing);
        assertTrue(started().contains(LoginActivity.class.getName()));
        assertTrue(AccountStore.isLoggedOut(ctx));
    }

    @Test
    public void lockScreenAfterDelayUnlocksAndTurnsOff() throws Exception {
        imran();
        ActivityController<MainActivity> c = launch();
        Menu menu = menu(c.get());
        menu.performIdentifierAction(R.id.action_app_lock, 0);
        assertTrue(menu.findItem(R.id.action_app_lock).isChecked());
        assertEquals("App lock turned on.", ShadowToast.getTextOfLatestToast());
        // Two rounds, each stopping the activity for 31 seconds. With the lock on, restarting must
        // start LockActivity. After a successful unlock turns the lock off, the same delay starts
        // nothing. started() is called before each restart so only that restart's launch is
        // compared.
        for (boolean on : new boolean[] {true, false}) {
            c.pause().stop();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
            started();
            c.restart().start().resume();
            assertEquals(on ? List.of(LockActivity.class.getName()) : List.of(), started());
            if (on) {
                BiometricPrompt.setOutcome("success");
                // The shadow only records the launch, so LockActivity is built directly; the
                // success outcome then makes it finish.
                LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
                await(lock::isFinishing);
                menu.performIdentifierAction(R.id.action_app_lock, 0);
                assertFalse(menu.findItem(R.id.action_app_lock).isChecked());
            }
        }
    }

    @Test
    public void lockScreenRetriesBackLeavesAndSignOutClearsEveryAccount() throws Exception {
        imran();
        signIn(server.schoolUrl("RSA7788"), "03335554444", "river123");
        // While the lock is not enabled, LockActivity finishes immediately.
        assertTrue(Robolectric.buildActivity(LockActivity.class).setup().get().isFinishing());
        // Turns the lock on through the preference file and key the app reads. commit() writes it
        // before the next activity is built.
        ctx.getSharedPreferences("biometric_lock_prefs", 0).edit().putBoolean("enabled", true).commit();
        LockActivity[] locks = new LockActivity[3];
        for (int i = 0; i < 3; i++) {
            // Each lock screen meets a failed prompt and stays open, which gives three screens to
            // test three ways out.
            BiometricPrompt.setOutcome("error");
            locks[i] = Robolectric.buildActivity(LockActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(locks[i].isFinishing());
        }
        BiometricPrompt.setOutcome("success");
        // The primary button retries the prompt, which now succeeds and finishes the screen.
        locks[0].findViewById(R.id.btn_lock_primary).performClick();
        await(locks[0]::isFinishing);
        locks[1].onBackPressed();
        assertTrue(locks[1].isFinishing());

        started();
        // The secondary button signs out. Every saved account, at both schools, loses its token,
        // and login is started.
        locks[2].findViewById(R.id.btn_lock_secondary).performClick();
        for (SavedAccount acc : AccountStore.getAccounts(ctx)) {
            assertNull(acc.getToken());
        }
        assertEquals(List.of(LoginActivity.class.getName()), started());
        assertTrue(locks[2].isFinishing());
    }

    @Test
    public void syncMenuRefreshesAndReportsCompletion() throws Exception {
        imran();
        // Sync runs a refresh and toasts when it is done. The diary request for the second child
        // shows every child was refreshed, not only the selected one.
        menu(launch().get()).performIdentifierAction(R.id.action_sync, 0);
        await(() -> "Sync complete.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("diary.php?student=GF-1002")));
    }

    private static RemoteMessage push(String... keysAndValues) {
        // The varargs are read as key/value pairs; an odd count would throw on the missing value.
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private Notification notification(String title) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first posted notification with this title, or fails the test if there is
        // none.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void pushShowsNotificationsAndTokensReachEveryServer() throws Exception {
        ParentFirebaseMessagingService service = Robolectric.setupService(ParentFirebaseMessagingService.class);
        // The notification title and body win over the data "title" field, and tapping the
        // notification opens MainActivity.
        service.onMessageReceived(push("gcm.notification.title", "Fee due", "gcm.notification.body", "Pay by Friday",
                "title", "ignored", "student_adm", "GF-1001"));
        Intent open = shadowOf(notification("Fee due").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The 2 ms pauses make each post happen at a later millisecond than the one before, and
        // all three notifications must stay findable afterwards.
        Thread.sleep(2);
        service.onMessageReceived(push("title", "Diary", "body", "New homework"));
        assertEquals("New homework", notification("Diary").extras.getString(Notification.EXTRA_TEXT));
        Thread.sleep(2);
        // With no title or body in the message, the title falls back to "Parent App" and the text
        // is empty.
        service.onMessageReceived(push("type", "notice"));
        assertEquals("", notification("Parent App").extras.getString(Notification.EXTRA_TEXT));

        // No account yet: the token waits, and the main screen sends it once there is one.
        service.onNewToken("token-0");
        imran();
        launch();
        // The waiting token reaches parent id 1 at the first school, and the pending-token
        // preference is then removed.
        await(() -> server.deviceTokens("GFS2024").getOrDefault(1, List.of()).contains("token-0"));
        assertNull(ctx.getSharedPreferences("parent_app_prefs", 0).getString("pending_fcm_token", null));

        // A token that arrives after a second school is signed in is sent to both schools.
        signIn(server.schoolUrl("RSA7788"), "03335554444", "river123");
        service.onNewToken("token-1");
        await(() -> server.deviceTokens("GFS2024").get(1).contains("token-1")
                && server.deviceTokens("RSA7788").getOrDefault(1, List.of()).contains("token-1"));
    }

    @Test
    public void rejectedTokenEndsThatSessionAndRelaunchesWithSessionDataCleared() throws Exception {
        // Two accounts at the same school; the later sign-in is the active one.
        SavedAccount sara = signIn(gfs, "03111234567", "pass1234");
        SavedAccount imran = imran();
        launch();
        started();
        // The token is logged out on the server, so the next call with the active client is
        // refused. That refusal relaunches MainActivity as a new task and empties the session
        // caches.
        ApiClients.getClientForAccount(ctx, imran).logout().a();
        ApiClients.getClient(ctx).getAnnouncements(5).a();
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(AppSession.accounts.isEmpty());
        assertNull(AppSession.selection);
        // The expired account stays listed without its token; the other signed-in account is shown.
        assertNull(AccountStore.getAccount(ctx, imran.getAccountKey()).getToken());
        assertEquals(sara.getAccountKey(), AccountStore.getActiveAccountKey(ctx));
        // Building the screen from the relaunch intent shows the remaining account's child.
        Robolectric.buildActivity(MainActivity.class, relaunch).setup();
        await(() -> "GF-1003".equals(selectedAdm()));

        // With no signed-in account left, the app opens at the login screen.
        ApiClients.getClientForAccount(ctx, sara).logout().a();
        ApiClients.getClient(ctx).getAnnouncements(5).a();
        assertTrue(started().contains(LoginActivity.class.getName()));
        assertNull(AccountStore.getActiveAccount(ctx));
        assertTrue(AccountStore.isLoggedOut(ctx));
    }

    @Test
    public void savedChildIsSelectedAndOfflineUsesSyncedChildren() throws Exception {
        SavedAccount imran = imran();
        // GF-1002 is stored as the saved child, so launch must choose it instead of the first
        // child.
        AccountStore.updateAccount(ctx, imran.getAccountKey(), acc -> SavedAccount.copy(acc, "GF-1002", 0, 64));
        launch();
        assertEquals("GF-1002", selectedAdm());

        // The account's data is cached, then the server is stopped. The second launch can only use
        // the cache, yet it must still choose the saved child and hold two entries in
        // AppSession.accounts.
        DataSyncer.cacheAccountData(ctx, AccountStore.getActiveAccount(ctx));
        server.stop();
        // Selection is cleared so the wait in launch measures a fresh choice.
        AppSession.selection = null;
        launch();
        assertEquals("GF-1002", selectedAdm());
        assertEquals(2, AppSession.accounts.size());
        // A new server is started so that tearDown has a running server to stop.
        server = SchoolServer.start(0);
    }
}
