package app.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {
    private RecordingServer server;
    private ParentApi api;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer();
        api = ApiClients.createClient(RuntimeEnvironment.getApplication(), server.url(), () -> "t", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String messageFor(int status, String body) throws Exception {
        server.status = status;
        server.body = body;
        return ErrorMessages.extractErrorMessage(api.getChildren().a());
    }

    @Test
    public void givesTheBodysErrorText() throws Exception {
        assertEquals("Invalid mobile/email or password.",
                messageFor(401, "{\"ok\":false,\"error\":\"Invalid mobile/email or password.\"}"));
    }

    @Test
    public void emptyServerErrorGivesTheStatus() throws Exception {
        assertEquals("Request failed (500).", messageFor(500, ""));
    }

    @Test
    public void bodyWithoutErrorOrNotJsonGivesTheStatus() throws Exception {
        assertEquals("Request failed (404).", messageFor(404, "{\"ok\":false}"));
        assertEquals("Request failed (502).", messageFor(502, "<html>Bad gateway</html>"));
    }
}
