/*
 * Tests DataSyncer's refresh against a local SchoolServer, with accounts made by signing in
 * through the app's client and saving them. A refresh runs on DataSyncer.executor. awaitQueue
 * waits for an empty task on that executor, then idles the main looper so a listener posted there
 * has run. Results are read back from CacheDatabase by key: the account key, "::", then a kind,
 * plus an admission number for per-child kinds. The first test checks what a forced refresh stores
 * for every account; the second checks the three-minute window for unforced ones.
 */
package i3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import app.api.ApiClients;
import app.session.AccountStore;
import cache.CacheDatabase;
import cache.CacheEntry;
import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.SavedAccount;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class DataSyncerTest {
    private SchoolServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        // Zero means no refresh has happened yet, so the first unforced refresh always runs.
        DataSyncer.lastRefreshMillis = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in through the app's client and saves the account as the login screen does. */
    static SavedAccount signIn(Context ctx, String baseUrl, String school, String user, String password) throws Exception {
        AuthResponse auth = (AuthResponse) ApiClients.createClient(ctx, baseUrl, () -> null, false)
                .login(new LoginRequest(user, password)).a().b;
        SavedAccount account = new SavedAccount(baseUrl, auth.getToken(), auth.getParent().getId(),
                auth.getParent().getName(), school, null, 0);
        AccountStore.saveAccount(ctx, account);
        return account;
    }

    static String row(Context ctx, String key) {
        // Returns null when no row exists for the key.
        CacheEntry entry = CacheDatabase.findEntry(CacheDatabase.Companion.getInstance(ctx), key);
        return entry != null ? entry.json : null;
    }

    static void awaitQueue() throws Exception {
        DataSyncer.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forcedRefreshCachesEveryAccountThenCallsListenerOnMainThread() throws Exception {
        String gfs = server.schoolUrl("GFS2024");
        // A saved account whose token the server no longer accepts: its children request fails.
        AccountStore.saveAccount(ctx, new SavedAccount(gfs, "expired", 2, "Sara Malik", "Greenfield", null, 0));
        // The account key is the base URL, a bar, then the parent id, which is 2 for this saved
        // account. The value is stored as JSON, so it reads back as a quoted string.
        String staleKey = gfs + "|2";
        AccountCache.putValueForAccount(ctx, staleKey, "children", "earlier");
        SavedAccount imran = signIn(ctx, gfs, "Greenfield", "03001234567", "secret123");
        SavedAccount farah = signIn(ctx, server.schoolUrl("RSA7788"), "Riverside", "03335554444", "river123");

        List<Thread> calls = new ArrayList<>();
        // A forced refresh ignores the time window. The listener runs once, on the main thread,
        // after every account has been handled.
        DataSyncer.refresh(ctx, true, () -> calls.add(Thread.currentThread()));
        awaitQueue();

        assertEquals(1, calls.size());
        assertEquals(Looper.getMainLooper().getThread(), calls.get(0));
        String k = imran.getAccountKey() + "::";
        assertTrue(row(ctx, k + "children").contains("GF-1001"));
        assertTrue(row(ctx, k + "children").contains("GF-1002"));
        // Each child gets four per-kind rows, and each row's JSON carries ok true.
        for (String adm : new String[]{"GF-1001", "GF-1002"}) {
            for (String kind : new String[]{"fee:", "attendance:", "results:", "diary:"}) {
                assertTrue(kind + adm, row(ctx, k + kind + adm).contains("\"ok\":true"));
            }
        }
        assertNotNull(row(ctx, k + "announcements"));
        // The account at the second school is cached under its own key, with its own child.
        assertTrue(row(ctx, farah.getAccountKey() + "::children").contains("RS-501"));
        assertNotNull(row(ctx, farah.getAccountKey() + "::diary:RS-501"));
        // The failed account keeps its earlier row and gains none.
        assertEquals("\"earlier\"", row(ctx, staleKey + "::children"));
        assertNull(row(ctx, staleKey + "::announcements"));
    }

    @Test
    public void unforcedRefreshWithinThreeMinutesDoesNothing() throws Exception {
        signIn(ctx, server.schoolUrl("GFS2024"), "Greenfield", "03001234567", "secret123");
        List<Thread> calls = new ArrayList<>();
        // This first unforced refresh runs because lastRefreshMillis is 0. The request count after
        // it is the baseline.
        DataSyncer.refresh(ctx, false, () -> calls.add(Thread.currentThread()));
        awaitQueue();
        int served = server.requests().size();

        // 179,000 ms ago falls inside the 180,000 ms window: the listener is not called and no
        // requests are sent.
        DataSyncer.lastRefreshMillis = System.currentTimeMillis() - 179000;
        DataSyncer.refresh(ctx, false, () -> calls.add(Thread.currentThread()));
        awaitQueue();
        assertEquals(1, calls.size());
        assertEquals(served, server.requests().size());

        // At exactly 180,000 ms the refresh runs again and the listener is called a second time.
        DataSyncer.lastRefreshMillis = System.currentTimeMillis() - 180000;
        DataSyncer.refresh(ctx, false, () -> calls.add(Thread.currentThread()));
        awaitQueue();
        assertEquals(2, calls.size());
    }
}
