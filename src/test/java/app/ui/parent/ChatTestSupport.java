/*
 * Helpers shared by the chat screen tests. signedIn posts straight to the server's login endpoint,
 * saves the resulting account and only then builds the main screen, so the screen finds an account
 * when it starts. shown reads the fragment in the main container, and waitFor polls a condition
 * while running main-looper work.
 */
package app.ui.parent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.session.AccountStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.ui.MainActivity;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.SchoolServer;

/** Signs a seeded parent in against the server stand-in and hosts screens in the main screen. */
final class ChatTestSupport {
    private ChatTestSupport() {
    }

    static MainActivity signedIn(SchoolServer server, String mobile, String password) throws Exception {
        // Points the app's directory lookup at the same local server before the main screen is
        // built.
        System.setProperty("parentapp.directory.url", server.directoryUrl());
        String base = server.schoolUrl("GFS2024");
        // Posts the login with a bare OkHttp client, so the app's own client plays no part; the
        // token and parent fields come from the reply's JSON.
        Request login = new Request.Builder().url(base + "/api/parent/v1/login.php")
                .post(RequestBody.create("{\"identifier\":\"" + mobile + "\",\"password\":\"" + password + "\"}",
                        MediaType.get("application/json"))).build();
        JsonObject auth;
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            auth = JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
        JsonObject parent = auth.getAsJsonObject("parent");
        Context context = RuntimeEnvironment.getApplication();
        // Saved with no admission number and 0, unlike the sign-in in AccountStoreTest.
        AccountStore.saveAccount(context, new SavedAccount(base, auth.get("token").getAsString(),
                parent.get("id").getAsInt(), parent.get("name").getAsString(), "Greenfield Public School", null, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Lets OkHttp's threads answer and the main looper run their callbacks until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling and sleeping 20 ms, about 4 seconds, before giving up.
        for (int n = 0; n < 200 && !condition.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs callbacks posted after the final check; the assert then fails the test
        // if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
