/*
 * Checks, against a local school server, how AccountStore keeps several signed-in accounts, which
 * one is active, what clearing a session leaves behind, and how per-account cache keys are formed.
 * Each test starts a fresh server in setUp and stops it in tearDown. signIn logs in through a new
 * API client and saves the account. The helpers then read back through the active client or
 * through the start screen, so every check follows whichever account the store currently marks
 * active.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.ApiClients;
import cache.CacheDatabase;
import com.lorvazo.parentapp.model.Announcement;
import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.LoginActivity;
import com.lorvazo.parentapp.ui.MainActivity;
import com.lorvazo.parentapp.ui.SplashActivity;
import i3.AccountCache;
import tasks.CacheWriter;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.SchoolServer;

/** The account store's and the cache's rules the jobs stand on. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    private SchoolServer server;
    private Context ctx;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        url = server.schoolUrl("GFS2024");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in with a one-off client, then saves an account carrying the returned token and parent
     * id; of two saved accounts, the later one becomes active, as the first test relies on.
     */
    private SavedAccount signIn(String user, String password) throws Exception {
        AuthResponse auth = (AuthResponse) ApiClients.createClient(ctx, url, () -> null, false)
                .login(new LoginRequest(user, password)).a().b;
        SavedAccount account = new SavedAccount(url, auth.getToken(), auth.getParent().getId(),
                auth.getParent().getName(), "Greenfield", "GF-1001", 3);
        AccountStore.saveAccount(ctx, account);
        return account;
    }

    /** Where the start screen routes after its delay. */
    private String startScreenTarget() {
        // Advancing the main looper 600 ms lets the start screen's delayed routing run; if nothing
        // was started, getNextStartedActivity returns null and the chained call fails.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Serialises the children that getClient returns, so checks on admission numbers show which
     * account's token the client acted with.
     */
    private String childrenOfActiveClient() throws Exception {
        return AccountStore.gson.toJson(ApiClients.getClient(ctx).getChildren().a().b);
    }

    @Test
    public void selectedAccountIsTheOneGetClientActsFor() throws Exception {
        SavedAccount imran = signIn("03001234567", "secret123");
        SavedAccount sara = signIn("sara@example.com", "pass1234");
        assertEquals(sara.getAccountKey(), AccountStore.getActiveAccountKey(ctx));
        assertTrue(childrenOfActiveClient().contains("GF-1003"));

        // Selecting the first account must switch getClient too, so the children list now holds
        // GF-1001 and not the other parent's GF-1003.
        AccountStore.select(ctx, imran.getAccountKey());
        assertEquals(imran, AccountStore.getActiveAccount(ctx));
        assertTrue(childrenOfActiveClient().contains("GF-1001"));
        assertFalse(childrenOfActiveClient().contains("GF-1003"));
    }

    @Test
    public void clearingSessionsDropsTokensMovesSelectionThenLogsOut() throws Exception {
        SavedAccount imran = signIn("03001234567", "secret123");
        SavedAccount sara = signIn("sara@example.com", "pass1234");

        // Clearing the active account's session keeps the account but nulls its token, and moves
        // the selection to the account that still has one.
        AccountStore.clearSession(ctx, sara.getAccountKey());
        assertNull(AccountStore.getAccount(ctx, sara.getAccountKey()).getToken());
        assertEquals(imran.getAccountKey(), AccountStore.getActiveAccountKey(ctx));
        assertFalse(AccountStore.isLoggedOut(ctx));

        assertEquals(MainActivity.class.getName(), startScreenTarget());

        // Clearing the last session keeps both accounts saved but leaves no active key, which
        // counts as logged out and routes the start screen to login.
        AccountStore.clearSession(ctx, imran.getAccountKey());
        assertEquals(2, AccountStore.getAccounts(ctx).size());
        assertNull(AccountStore.getActiveAccountKey(ctx));
        assertTrue(AccountStore.isLoggedOut(ctx));
        assertEquals(LoginActivity.class.getName(), startScreenTarget());

        // Signing in again with the same credentials must reuse the saved entry: the store still
        // holds two accounts, not three.
        signIn("03001234567", "secret123");
        assertFalse(AccountStore.isLoggedOut(ctx));
        assertEquals(2, AccountStore.getSavedAccounts(ctx).size());
    }

    @Test
    public void shownAnnouncementsRaiseLastSeenIdOnly() throws Exception {
        SavedAccount imran = signIn("03001234567", "secret123");
        Announcement newest = AccountStore.gson.fromJson("{\"id\":7}", Announcement.class);
        Announcement older = AccountStore.gson.fromJson("{\"id\":5}", Announcement.class);

        // The CacheWriter carries announcements 7 and 5, so the last-seen id becomes the highest
        // shown, 7; a later list holding only 5 must not lower it.
        AccountStore.updateAccount(ctx, imran.getAccountKey(), new CacheWriter(2, Arrays.asList(newest, older)));
        assertEquals(7, AccountStore.getAccount(ctx).getLastSeenAnnouncementId());
        AccountStore.updateAccount(ctx, imran.getAccountKey(), new CacheWriter(2, Arrays.asList(older)));
        SavedAccount saved = AccountStore.getSelectedAccount(ctx);
        assertEquals(7, saved.getLastSeenAnnouncementId());
        // The update touches only the last-seen id; the admission number and token saved at
        // sign-in survive it.
        assertEquals("GF-1001", saved.getSelectedChildAdm());
        assertEquals(imran.getToken(), saved.getToken());
    }

    @Test
    public void cacheRowsWithoutAnAccountGoUnderNoAccount() throws Exception {
        CacheDatabase db = CacheDatabase.Companion.getInstance(ctx);
        // With no account signed in, the row key gets the no-account:: prefix, and the value is
        // stored as JSON, hence the quoted string.
        AccountCache.putValue(ctx, "fee:GF-1001", "before");
        assertEquals("\"before\"", CacheDatabase.findEntry(db, "no-account::fee:GF-1001").json);

        SavedAccount imran = signIn("03001234567", "secret123");
        // Once signed in, the prefix is the account key; a second write to the same key replaces
        // the first, and the no-account row stays untouched.
        AccountCache.putValue(ctx, "fee:GF-1001", "after");
        AccountCache.putValue(ctx, "fee:GF-1001", "again");
        assertEquals("\"again\"", CacheDatabase.findEntry(db, imran.getAccountKey() + "::fee:GF-1001").json);
        assertEquals("\"before\"", CacheDatabase.findEntry(db, "no-account::fee:GF-1001").json);
        // A key holding quote characters and an OR clause must match nothing, even though a
        // no-account fee row exists.
        assertNull(CacheDatabase.findEntry(db, "no-account::fee:GF-1002' OR '1'='1"));
    }
}
