/*
 * Exercises the login and registration screens under Robolectric against a SchoolServer started
 * fresh for each test on a free port, with its directory URL handed to the app through a system
 * property. Each test drives the real activities by typing into fields and clicking buttons. It
 * then checks the latest toast, whether the activity is finishing, the saved account and the list
 * of requests the server received. The typing, waiting and splash-routing helpers are imported
 * from LoginJobsTest, so both classes drive screens the same way. A request count of zero is the
 * proof that a rule stopped the screen before any network call.
 */
package com.lorvazo.parentapp.ui;

import static com.lorvazo.parentapp.ui.LoginJobsTest.await;
import static com.lorvazo.parentapp.ui.LoginJobsTest.splashTarget;
import static com.lorvazo.parentapp.ui.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.session.AccountStore;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.SavedAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** The rules that start, sign-in, scan and registration rest on: start routing, field checks, server errors, permission, mobile normalisation. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, so every URL must be read back from the
        // server rather than written as a constant.
        server = SchoolServer.start(0);
        // The app reads the directory location from this property, so it must be set before any
        // activity is built.
        System.setProperty("parentapp.directory.url", server.directoryUrl());
    }

    @After
    public void tearDown() {
        // The property is cleared before the server stops, so a later test never sees a URL for a
        // server that is gone.
        System.clearProperty("parentapp.directory.url");
        server.stop();
    }

    // ---- start routing

    @Test
    public void splashSendsLoggedOutOrTokenlessOrServerlessAccountsToLogin() {
        // Each save replaces what splashTarget routes on. A blank server URL routes to login, and
        // so does a blank token. Only an account with both a URL and a token reaches MainActivity.
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        AccountStore.saveAccount(ctx, new SavedAccount(" ", "tok", 1, "A", "S", null, 0));
        assertEquals(LoginActivity.class.getName(), splashTarget());
        AccountStore.saveAccount(ctx, new SavedAccount(server.schoolUrl("GFS2024"), " ", 2, "B", "S", null, 0));
        assertEquals(LoginActivity.class.getName(), splashTarget());
        SavedAccount c = new SavedAccount(server.schoolUrl("GFS2024"), "tok", 3, "C", "S", null, 0);
        AccountStore.saveAccount(ctx, c);
        assertEquals(MainActivity.class.getName(), splashTarget());
        // Clearing the session of the only usable account sends start back to login.
        AccountStore.clearSession(ctx, c.getAccountKey());
        assertEquals(LoginActivity.class.getName(), splashTarget());
    }

    // ---- sign-in checks and errors

    LoginActivity login(String code, String who, String password) {
        // A fresh LoginActivity is built on every call, and login is clicked after the three
        // fields are typed. The helper returns without waiting, so callers that expect a server
        // answer must wait themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_school_code, code);
        type(login, R.id.input_identifier, who);
        type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void emptyFieldsToastInOrderAndSendNothing() {
        // The school code is checked first. A code of only spaces is refused the same way as an
        // empty one.
        login("  ", "03001234567", "secret123");
        assertEquals("Enter your School Code.", ShadowToast.getTextOfLatestToast());
        // Once a code is present, an empty identifier and an empty password both give the same
        // message.
        login("GFS2024", "", "secret123");
        assertEquals("Enter your mobile/email and password.", ShadowToast.getTextOfLatestToast());
        login("GFS2024", "03001234567", "");
        assertEquals("Enter your mobile/email and password.", ShadowToast.getTextOfLatestToast());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link also refuses to go on without a school code.
        a.findViewById(R.id.tv_go_register).performClick();
        assertEquals("Enter your School Code first.", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the server, which shows every check runs before any
        // request.
        assertTrue(server.requests().isEmpty());
    }

    /**
     * The login button becoming enabled again marks the end of an attempt. After that, the screen
     * must be back at rest: message shown, progress hidden, activity still open and no account
     * selected.
     */
    void assertFailedWith(LoginActivity a, String toast) throws Exception {
        await(() -> a.findViewById(R.id.btn_login).isEnabled());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertFalse(a.isFinishing());
        assertNull(AccountStore.getSelectedAccount(a));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        assertFailedWith(login("GFS2024", "imran@example.com", "nope"), "Invalid mobile/email or password.");
        // Two requests were made: the directory lookup for the code, then the refused sign-in.
        assertEquals(2, server.requests().size());
    }

    @Test
    public void unknownCodeShowsTheDirectorysError() throws Exception {
        assertFailedWith(login("NOPE99", "03001234567", "secret123"), "School Code not recognised.");
        // Only the directory lookup was made, because an unknown code stops before any sign-in
        // request.
        assertEquals(1, server.requests().size());
    }

    // ---- camera permission first

    @Test
    public void scanAsksForCameraPermissionThenStartsScanner() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking the end icon must ask for the camera before anything else happens.
        a.findViewById(R.id.text_input_end_icon).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The system's permission dialog, not the scanner.
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        // Only the permission request was started; the scanner waits for the answer.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // A denial shows a toast and starts nothing.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is needed to scan the School Code.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Granting on the same request code starts the capture activity for a result, with the
        // beep turned off.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(49374, scan.requestCode);
        assertFalse(scan.intent.getBooleanExtra("BEEP_ENABLED", true));
        // A cancelled scan leaves the field as it was.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("", LoginJobsTest.text(a, R.id.input_school_code));
    }

    // ---- registration rules

    RegisterActivity register(String name, String mobile, String email, String password) {
        // RegisterActivity gets the school URL and display name as extras, and the URL points at
        // the local server's school.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("server_url", server.schoolUrl("GFS2024"))
                .putExtra("school_display_name", "Greenfield Public School");
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(r, R.id.input_name, name);
        type(r, R.id.input_mobile, mobile);
        type(r, R.id.input_email, email);
        type(r, R.id.input_password, password);
        r.findViewById(R.id.btn_register).performClick();
        return r;
    }

    @Test
    public void registrationValidatesInOrderAndSendsNothing() {
        // Checks run in a fixed order: required fields, mobile format, email format, then password
        // length. Each attempt reports only the first rule it breaks. "0300-12345" has too few
        // digits, so the mobile rule fails even though the email and password are also bad.
        // "3001234567" passes the mobile rule, so the email rule is reported next. "12345" is 5
        // characters, one short of 6.
        register("A", "", "a@b.co", "secret1");
        assertEquals("Mobile number, email address and password are all required.", ShadowToast.getTextOfLatestToast());
        register("A", "0300-12345", "bad", "123");
        assertEquals("Enter a valid mobile number, e.g. 03001234567.", ShadowToast.getTextOfLatestToast());
        register("A", "3001234567", "bad", "123");
        assertEquals("Enter a valid email address.", ShadowToast.getTextOfLatestToast());
        // An international form with +92 is accepted as a valid mobile, so only the password is
        // left to fail.
        register("A", "+923001234567", "new@example.com", "12345");
        assertEquals("Password must be at least 6 characters.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void internationalMobileIsSentInLocalForm() throws Exception {
        // 03001234567 is Imran's: the server refuses it as already registered, so it got the local form.
        RegisterActivity r = register("Someone", "+92 300-1234567", "someone@example.com", "secret1");
        // The button becoming enabled again marks the server's answer. The input had a space and a
        // dash as well as the prefix, and all of them had to go for the number to match the
        // registered one.
        await(() -> r.findViewById(R.id.btn_register).isEnabled());
        assertEquals("This mobile number or email is already registered.", ShadowToast.getTextOfLatestToast());
        // A refused registration keeps the screen open so the parent can correct it.
        assertFalse(r.isFinishing());
    }

    @Test
    public void registrationWithoutServerUrlCloses() {
        // Without the server_url extra, the screen shows a toast and finishes during setup.
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(r.isFinishing());
        assertEquals("No school selected. Go back and enter your School Code first.", ShadowToast.getTextOfLatestToast());
    }
}
