/*
 * Runs PrefetchWorker through WorkManager against a SchoolServer and reads back the final state of
 * the work. One test logs a parent in through ApiClients, saves that account and checks the worker
 * filled CacheDatabase with the account's children and attendance; the other stores an unreadable
 * account list and expects the work to be retried.
 */
package com.lorvazo.parentapp.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.api.ApiClients;
import app.session.AccountStore;
import cache.CacheDatabase;
import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.SavedAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class PrefetchWorkerTest {
    private SchoolServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Enqueues a single run and returns the state from its WorkInfo; the tests rely on the run
     * being over by the time that WorkInfo is read.
     */
    private WorkInfo.State runWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(PrefetchWorker.class);
        WorkManager.getInstance(ctx).enqueue(request);
        return WorkManager.getInstance(ctx).getWorkInfoById(request.getId()).get().getState();
    }

    @Test
    public void workerRefreshesSavedAccountsAndSucceeds() throws Exception {
        String url = server.schoolUrl("GFS2024");
        AuthResponse auth = (AuthResponse) ApiClients.createClient(ctx, url, () -> null, false)
                .login(new LoginRequest("sara@example.com", "pass1234")).a().b;
        SavedAccount sara = new SavedAccount(url, auth.getToken(), auth.getParent().getId(), "Sara", "Greenfield", null, 0);
        AccountStore.saveAccount(ctx, sara);

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());
        // Cache keys are the account key, "::", then the data name, followed by ":" and the
        // admission number for data that belongs to one child.
        String key = sara.getAccountKey() + "::";
        // The cached children list must include GF-1003, and that child's cached attendance must
        // hold a successful answer.
        assertTrue(CacheDatabase.findEntry(CacheDatabase.Companion.getInstance(ctx), key + "children").json.contains("GF-1003"));
        assertTrue(CacheDatabase.findEntry(CacheDatabase.Companion.getInstance(ctx), key + "attendance:GF-1003").json.contains("\"ok\":true"));
    }

    @Test
    public void unreadableAccountStoreBecomesRetry() throws Exception {
        // commit writes synchronously, so the worker already sees the unparseable list; a retry
        // result puts the work back to ENQUEUED rather than FAILED.
        ctx.getSharedPreferences("parent_app_prefs", Context.MODE_PRIVATE).edit().putString("saved_accounts", "{broken").commit();
        assertEquals(WorkInfo.State.ENQUEUED, runWorker());
    }
}
