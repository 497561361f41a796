/*
 * Tests the API clients against a local HttpServer whose answer every test sets through the status
 * and body fields. Each request's method and path, Authorization header and body are recorded in
 * order, so tests can check exactly what the client sent. setUp clears ApiClients.clientCache and
 * saves two accounts on the server's URL; the one saved last is the active one, as the token
 * checks show. Calls run synchronously through a(), except one test that queues a call and drives
 * the main looper.
 */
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

import com.lorvazo.parentapp.model.ChildrenResponse;
import com.lorvazo.parentapp.model.DirectoryResolveResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.MessageContact;
import com.lorvazo.parentapp.model.MessageThreadsResponse;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network layer against a tiny server on 127.0.0.1 that answers with one status and body and records requests. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    /**
     * volatile because the server's thread reads these while the test thread writes them.
     */
    private volatile int status = 200;
    private volatile String body = "{\"ok\":true,\"children\":[{\"admission_no\":\"GF-1001\",\"name\":\"Ali\"}]}";
    private String url;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the port it chose goes into url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's thread; the lock keeps the three lists in step, so
            // index i of each list describes the same request.
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                tokens.add(exchange.getRequestHeaders().getFirst("Authorization"));
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which HttpServer treats as no response body;
            // otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        ctx = RuntimeEnvironment.getApplication();
        // Clearing the cache makes each test build clients from the accounts it saved itself, not
        // from clients an earlier test left behind.
        ApiClients.clientCache.clear();
        AccountStore.saveAccount(ctx, new SavedAccount(url, "token-B", 2, "Sara", "Greenfield", null, 0));
        AccountStore.saveAccount(ctx, new SavedAccount(url, "token-A", 1, "Imran", "Greenfield", null, 0));
    }

    @After
    public void tearDown() {
        // Removes the directory URL that some tests set, so it cannot leak into later tests.
        System.clearProperty("parentapp.directory.url");
        server.stop(0);
    }

    @Test
    public void getClientSendsChildrenRequestWithActiveAccountsTokenAndReadsEveryChildField() throws Exception {
        body = "{\"ok\":true,\"children\":[{\"admission_no\":\"GF-1001\",\"name\":\"Ali Hussain\","
                + "\"father_name\":\"Imran Hussain\",\"gender\":\"M\",\"dob\":\"2015-04-02\",\"class\":\"5\","
                + "\"section\":\"B\",\"group\":\"Science\",\"campus\":\"Main\",\"session\":\"2024-25\","
                + "\"roll_no\":\"17\",\"photo_url\":\"http://127.0.0.1/p/1.jpg\"}]}";
        // a() runs the call on this thread, and b is the parsed body.
        ChildrenResponse response = (ChildrenResponse) ApiClients.getClient(ctx).getChildren().a().b;

        assertEquals(Arrays.asList("GET /api/parent/v1/children.php"), requests);
        assertEquals(Arrays.asList("Bearer token-A"), tokens);
        // Comparing toString checks in one assertion that every field was read from its JSON name.
        assertEquals("Child(admissionNo=GF-1001, name=Ali Hussain, fatherName=Imran Hussain, gender=M, "
                + "dob=2015-04-02, className=5, section=B, group=Science, campus=Main, session=2024-25, "
                + "rollNo=17, photoUrl=http://127.0.0.1/p/1.jpg)", response.getChildren().get(0).toString());
    }

    @Test
    public void messageThreadsAreReadThroughTheirJsonNames() throws Exception {
        body = "{\"ok\":true,\"retention_days\":30,\"threads\":[{\"id\":4,\"student_admission_no\":\"GF-1001\","
                + "\"student_name\":\"Ali\",\"recipient\":\"office\",\"class\":\"5\",\"section\":\"B\","
                + "\"last_text\":\"Fee slip\",\"last_sender_type\":\"staff\",\"last_at\":\"2024-05-01T10:00:00\","
                + "\"unread\":2}],\"contacts\":[{\"admission_no\":\"GF-1001\",\"can_message_class_teacher\":true}]}";
        MessageThreadsResponse response = (MessageThreadsResponse) ApiClients.getClient(ctx).getMessageThreads().a().b;

        assertEquals(30, response.getRetentionDays());
        assertEquals("MessageThread(id=4, studentAdmissionNo=GF-1001, studentName=Ali, recipient=office, "
                + "className=5, section=B, lastText=Fee slip, lastSenderType=staff, lastAt=2024-05-01T10:00:00, "
                + "unread=2)", response.getThreads().get(0).toString());
        // The contact's snake_case flag must map to getCanMessageClassTeacher.
        assertTrue(((MessageContact) response.getContacts().get(0)).getCanMessageClassTeacher());
    }

    @Test
    public void enqueuedCallbackRunsOnTheMainThread() throws Exception {
        AtomicReference<Thread> callbackThread = new AtomicReference<>();
        AtomicReference<Object> parsed = new AtomicReference<>();
        // The callback records which thread it ran on, and the parsed body on success.
        ApiClients.getClient(ctx).getChildren().enqueue(new h4.g() {
            @Override
            public void f(h4.d_2 call, Throwable t) {
                callbackThread.set(Thread.currentThread());
            }

            @Override
            public void n(h4.d_2 call, h4.O_2 response) {
                callbackThread.set(Thread.currentThread());
                parsed.set(response.b);
            }
        });
        // Up to 500 rounds of 10 ms, about 5 s; each round idles the main looper so a callback
        // posted there can run.
        for (int i = 0; i < 500 && callbackThread.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // assertSame shows the callback ran on the main looper's thread, not on the thread that
        // did the network call.
        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
        assertTrue(parsed.get() instanceof ChildrenResponse);
    }

    @Test
    public void unauthorizedOnActiveClientRelaunchesButNotOnLoginOrAnotherAccountsClient() throws Exception {
        status = 401;
        body = "{\"ok\":false,\"error\":\"Invalid token.\"}";
        // A 401 from login must not relaunch: a wrong password is not an expired session. The
        // request body is checked as the JSON the login request turned into.
        ApiClients.getClient(ctx).login(new LoginRequest("03001234567", "wrong")).a();
        assertEquals("{\"identifier\":\"03001234567\",\"password\":\"wrong\"}", bodies.get(0));
        // This account was never saved, so it is not the active one even though it shares the
        // server.
        SavedAccount other = new SavedAccount(url, "token-C", 3, "Farah", "Riverside", null, 0);
        h4.O_2 otherResponse = ApiClients.getClientForAccount(ctx, other).getChildren().a();
        // Neither the login 401 nor the other account's 401 started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(otherResponse.a.b());
        // The second recorded request is the other account's, and it carried that account's own
        // token.
        assertEquals("Bearer token-C", tokens.get(1));

        // Only a 401 on the active account's client starts MainActivity.
        ApiClients.getClient(ctx).getChildren().a();
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // Only the two task flags are masked out and compared, so other flags on the intent do not
        // affect the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void resolveGoesToTheConfiguredDirectoryWithTheCodeAndNoToken() throws Exception {
        // The directory URL comes from this system property, with a trailing slash.
        System.setProperty("parentapp.directory.url", url + "/api/directory/v1/");
        body = "{\"ok\":true,\"display_name\":\"Greenfield\",\"api_base_url\":\"http://127.0.0.1:9/schools/g\"}";
        DirectoryApi api = (DirectoryApi) DirectoryServiceHolder.service.getValue();
        DirectoryResolveResponse response = (DirectoryResolveResponse) api.resolve("GFS2024").a().b;

        // The code travels as the "code" query parameter of resolve.php.
        assertEquals(Arrays.asList("GET /api/directory/v1/resolve.php?code=GFS2024"), requests);
        // The directory request has no Authorization header even though accounts exist.
        assertNull(tokens.get(0));
        assertEquals("http://127.0.0.1:9/schools/g", response.getApiBaseUrl());
    }

    @Test
    public void withoutAnAccountTheClientUsesTheDirectoryUrl() throws Exception {
        System.setProperty("parentapp.directory.url", url + "/api/directory/v1/");
        // Clearing the sessions of both saved accounts, whose keys are the URL joined by "|" to 1
        // and to 2, leaves no active account.
        AccountStore.clearSession(ctx, url + "|1");
        AccountStore.clearSession(ctx, url + "|2");
        ApiClients.getClient(ctx).getChildren().a();

        // With no account the client's base is the directory URL, so the children path ends up
        // after the directory path.
        assertEquals(Arrays.asList("GET /api/directory/v1/api/parent/v1/children.php"), requests);
        assertNull(tokens.get(0));
    }

    private String errorMessageFor(int code, String text) throws Exception {
        status = code;
        body = text;
        // Builds a client straight from createClient for the server's URL, with a token provider
        // that returns null and false as its last argument.
        return ErrorMessages.extractErrorMessage(ApiClients.createClient(ctx, url, () -> null, false).getChildren().a());
    }

    @Test
    public void errorMessageIsTheBodysErrorElseTheStatus() throws Exception {
        // The body's error text is used when present; an empty body, a body without error, or HTML
        // all fall back to "Request failed (code)."
        assertEquals("Invalid mobile/email or password.",
                errorMessageFor(401, "{\"ok\":false,\"error\":\"Invalid mobile/email or password.\"}"));
        assertEquals("Request failed (500).", errorMessageFor(500, ""));
        assertEquals("Request failed (404).", errorMessageFor(404, "{\"ok\":false}"));
        assertEquals("Request failed (502).", errorMessageFor(502, "<html>Bad gateway</html>"));
    }
}
