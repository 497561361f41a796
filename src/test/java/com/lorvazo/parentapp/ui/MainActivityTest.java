package com.lorvazo.parentapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.api.ApiClients;
import app.session.AccountStore;
import app.session.AppSession;
import app.ui.parent.AnnouncementsFragment;
import app.ui.parent.AttendanceFragment;
import app.ui.parent.ChatFragment;
import app.ui.parent.ChildDashboardFragment;
import app.ui.parent.ChildResultsFragment;
import app.ui.parent.DiaryFragment;
import app.ui.parent.ExamResultsFragment;
import app.ui.parent.FeesFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.SavedAccount;

import i3.DataSyncer;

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

import server.SchoolServer;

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
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in through the app's client and saves the account as the login screen does. */
    public static SavedAccount signIn(Context ctx, String baseUrl, String school, String user, String password) throws Exception {
        AuthResponse auth = (AuthResponse) ApiClients.createClient(ctx, baseUrl, () -> null, false)
                .login(new LoginRequest(user, password)).a().b;
        SavedAccount account = new SavedAccount(baseUrl, auth.getToken(), auth.getParent().getId(),
                auth.getParent().getName(), school, null, 0);
        AccountStore.saveAccount(ctx, account);
        return account;
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Class names of every activity started so far (the queue is emptied). */
    public static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static Menu toolbarMenu(MainActivity a) {
        return ((MaterialToolbar) a.binding.toolbar).getMenu();
    }

    static View badge(MainActivity a) {
        return toolbarMenu(a).findItem(R.id.action_announcements).getActionView().findViewById(R.id.count_badge);
    }

    static String selectedAdm() {
        return AppSession.selection != null ? AppSession.selection.child.getAdmissionNo() : null;
    }

    private ActivityController<MainActivity> launch() throws InterruptedException {
        AppSession.selection = null;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> selectedAdm() != null);
        return c;
    }

    // J5
    @Test
    public void mainScreenShowsSchoolFirstChildAndEverySection() throws Exception {
        signIn(ctx, gfs, "Greenfield Public School", "03001234567", "secret123");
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
                R.id.nav_announcements, R.id.nav_messages, R.id.nav_dashboard};
        Class<?>[] screens = {AttendanceFragment.class, FeesFragment.class, DiaryFragment.class,
                ChildResultsFragment.class, AnnouncementsFragment.class, ExamResultsFragment.class,
                ChildDashboardFragment.class};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(bar.performIdentifierAction(ids[i], 0));
            assertEquals(screens[i], shown(a).getClass());
        }
        bar.performIdentifierAction(R.id.nav_messages, 0);
        a.openMessageThread(1, "Class teacher", "GF-1001", "class_teacher");
        assertTrue(shown(a) instanceof ChatFragment);
        assertEquals(1, shown(a).L().getInt("thread"));
        assertEquals("class_teacher", shown(a).L().getString("recipient"));
        a.onBackPressed();
        assertTrue(shown(a) instanceof ExamResultsFragment);
        assertFalse(a.isFinishing());
    }

    // J5: the unread badge
    @Test
    public void newAnnouncementShowsBadgeAndOpeningItHidesIt() throws Exception {
        SavedAccount imran = signIn(ctx, gfs, "Greenfield", "03001234567", "secret123");
        int id = server.addAnnouncement("GFS2024", "2026-12-01", "Sports day on Friday");
        AccountStore.updateAccount(ctx, imran.getAccountKey(), acc -> SavedAccount.copy(acc, null, id - 1, 32));
        MainActivity a = launch().get();
        await(() -> badge(a).getVisibility() == View.VISIBLE);

        ((View) badge(a).getParent()).performClick();
        assertEquals(View.GONE, badge(a).getVisibility());
        assertTrue(shown(a) instanceof AnnouncementsFragment);
    }

    // J14
    @Test
    public void switchAccountsAddOneAndLogOutWithConfirmation() throws Exception {
        SavedAccount sara = signIn(ctx, gfs, "Greenfield", "03111234567", "pass1234");
        signIn(ctx, gfs, "Greenfield", "03001234567", "secret123");
        ActivityController<MainActivity> c = launch();
        assertEquals("GF-1001", selectedAdm());

        toolbarMenu(c.get()).performIdentifierAction(R.id.action_accounts, 0);
        AlertDialog accounts = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, accounts.getListView().getAdapter().getCount());
        assertEquals("Add account", accounts.getListView().getAdapter().getItem(2));
        shadowOf(accounts).clickOnItem(0);
        assertEquals(sara.getAccountKey(), AccountStore.getActiveAccountKey(ctx));
        await(() -> "GF-1003".equals(selectedAdm()));
        MainActivity a = c.get();

        toolbarMenu(a).performIdentifierAction(R.id.action_accounts, 0);
        started();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(List.of(LoginActivity.class.getName()), started());

        toolbarMenu(a).performIdentifierAction(R.id.action_logout, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("logout.php")));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "GF-1001".equals(selectedAdm()));
        assertEquals(401, ApiClients.getClientForAccount(ctx, sara).getChildren().a().a.l);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("logout.php")));

        a = c.get();
        toolbarMenu(a).performIdentifierAction(R.id.action_logout, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity last = a;
        await(last::isFinishing);
        assertTrue(started().contains(LoginActivity.class.getName()));
        assertNull(AccountStore.getActiveAccount(ctx));
        assertTrue(AccountStore.isLoggedOut(ctx));
    }

    // J18
    @Test
    public void rejectedTokenRelaunchesMainScreenWithSessionDataCleared() throws Exception {
        SavedAccount imran = signIn(ctx, gfs, "Greenfield", "03001234567", "secret123");
        launch();
        started();
        // Logged out elsewhere: the server drops the token.
        ApiClients.getClientForAccount(ctx, imran).logout().a();

        ApiClients.getClient(ctx).getAnnouncements(5).a();
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(AppSession.accounts.isEmpty());
        assertNull(AppSession.selection);

        // The relaunched screen finds the token refused and ends that session.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        await(again::isFinishing);
        assertTrue(started().contains(LoginActivity.class.getName()));
        assertNull(AccountStore.getActiveAccount(ctx));
    }

    // Rules: the saved child wins over the first; offline the synced copy of the children is used.
    @Test
    public void savedChildIsSelectedAndOfflineUsesSyncedChildren() throws Exception {
        SavedAccount imran = signIn(ctx, gfs, "Greenfield", "03001234567", "secret123");
        AccountStore.updateAccount(ctx, imran.getAccountKey(), acc -> SavedAccount.copy(acc, "GF-1002", 0, 64));
        launch();
        assertEquals("GF-1002", selectedAdm());

        DataSyncer.cacheAccountData(ctx, AccountStore.getActiveAccount(ctx));
        server.stop();
        AppSession.selection = null;
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> selectedAdm() != null);
        assertEquals("GF-1002", selectedAdm());
        assertEquals(2, AppSession.accounts.size());
        assertFalse(offline.isFinishing());
        server = SchoolServer.start(0);
    }

    // Rules: no badge when nothing is newer than the last seen id; no account -> login.
    @Test
    public void noBadgeWithoutNewerAnnouncementAndNoAccountOpensLogin() throws Exception {
        SavedAccount imran = signIn(ctx, gfs, "Greenfield", "03001234567", "secret123");
        AccountStore.updateAccount(ctx, imran.getAccountKey(), acc -> SavedAccount.copy(acc, null, 1000, 32));
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        int before = server.requests().size();
        c.pause().resume();
        await(() -> server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(r -> r.contains("announcements.php?limit=1")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge(a).getVisibility());

        AccountStore.clearSession(ctx, imran.getAccountKey());
        started();
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(List.of(LoginActivity.class.getName()), started());
    }
}
