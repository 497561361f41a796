package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.session.AccountStore;

import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.ChildrenResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.MainActivity;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {
    private RecordingServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer();
        ctx = RuntimeEnvironment.getApplication();
        ApiClients.clientCache.clear();
        AccountStore.saveAccount(ctx, new SavedAccount(server.url(), "token-B", 2, "Sara", "Greenfield", null, 0));
        AccountStore.saveAccount(ctx, new SavedAccount(server.url(), "token-A", 1, "Imran", "Greenfield", null, 0));
        server.body = "{\"ok\":true,\"children\":[{\"admission_no\":\"GF-1001\",\"name\":\"Ali\"}]}";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getClientSendsChildrenRequestWithActiveAccountsToken() throws Exception {
        ChildrenResponse response = (ChildrenResponse) ApiClients.getClient(ctx).getChildren().a().b;

        assertEquals(Arrays.asList("GET /api/parent/v1/children.php"), server.requests);
        assertEquals(Arrays.asList("Bearer token-A"), server.authorizations);
        assertEquals("GF-1001", ((Child) response.getChildren().get(0)).getAdmissionNo());
    }

    @Test
    public void cachedClientFollowsAnAccountSwitchOnTheSameServer() throws Exception {
        ParentApi first = ApiClients.getClient(ctx);
        AccountStore.select(ctx, server.url() + "|2");
        ParentApi second = ApiClients.getClient(ctx);
        second.getChildren().a();

        assertSame(first, second);
        assertEquals(Arrays.asList("Bearer token-B"), server.authorizations);
    }

    @Test
    public void enqueuedCallbackRunsOnTheMainThread() throws Exception {
        AtomicReference<Thread> callbackThread = new AtomicReference<>();
        AtomicReference<Object> body = new AtomicReference<>();
        ApiClients.getClient(ctx).getChildren().enqueue(new h4.g() {
            @Override
            public void f(h4.d_2 call, Throwable t) {
                callbackThread.set(Thread.currentThread());
            }

            @Override
            public void n(h4.d_2 call, h4.O_2 response) {
                callbackThread.set(Thread.currentThread());
                body.set(response.b);
            }
        });
        for (int i = 0; i < 500 && callbackThread.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
        assertTrue(body.get() instanceof ChildrenResponse);
    }

    @Test
    public void unauthorizedOnActiveClientRelaunchesButNotOnLogin() throws Exception {
        server.status = 401;
        server.body = "{\"ok\":false,\"error\":\"Invalid token.\"}";
        ApiClients.getClient(ctx).login(new LoginRequest("03001234567", "wrong")).a();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ApiClients.getClient(ctx).getChildren().a();
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void clientForAnotherAccountSendsItsOwnTokenAndLeavesA401Alone() throws Exception {
        server.status = 401;
        SavedAccount other = new SavedAccount(server.url(), "token-C", 3, "Farah", "Riverside", null, 0);
        h4.O_2 response = ApiClients.getClientForAccount(ctx, other).getChildren().a();

        assertEquals(401, response.a.l);
        assertEquals(Arrays.asList("Bearer token-C"), server.authorizations);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(response.a.b());
    }
}
