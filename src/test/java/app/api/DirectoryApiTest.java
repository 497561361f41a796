package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvazo.parentapp.model.DirectoryResolveResponse;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectoryApiTest {
    private RecordingServer server;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer();
        System.setProperty("parentapp.directory.url", server.url() + "/api/directory/v1/");
    }

    @After
    public void tearDown() {
        System.clearProperty("parentapp.directory.url");
        server.stop();
    }

    @Test
    public void resolveGoesToTheConfiguredDirectoryWithTheCodeAndNoToken() throws Exception {
        server.body = "{\"ok\":true,\"display_name\":\"Greenfield Public School\","
                + "\"api_base_url\":\"http://127.0.0.1:9/schools/greenfield\"}";
        DirectoryApi api = (DirectoryApi) DirectoryClientProvider.DIRECTORY_CLIENT_PROVIDER.a();
        DirectoryResolveResponse response = (DirectoryResolveResponse) api.resolve("GFS2024").a().b;

        assertEquals(Arrays.asList("GET /api/directory/v1/resolve.php?code=GFS2024"), server.requests);
        assertNull(server.authorizations.get(0));
        assertEquals("http://127.0.0.1:9/schools/greenfield", response.getApiBaseUrl());
        assertEquals("Greenfield Public School", response.getDisplayName());
    }

    @Test
    public void withoutAnAccountTheClientFallsBackToTheDirectoryUrl() throws Exception {
        ApiClients.clientCache.clear();
        ApiClients.getClient(org.robolectric.RuntimeEnvironment.getApplication()).getChildren().a();

        assertEquals(Arrays.asList("GET /api/directory/v1/api/parent/v1/children.php"), server.requests);
        assertNull(server.authorizations.get(0));
    }
}
