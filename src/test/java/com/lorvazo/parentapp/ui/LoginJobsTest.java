/*
 * Exercises the start and sign-in screens end to end against a SchoolServer: SplashActivity's
 * choice of next screen, LoginActivity's sign-in, its QR scan of a school code through
 * CaptureActivity, and the link on to RegisterActivity and registration. A system property points
 * school-code lookup at the server, so each flow first resolves the code and then calls the
 * school's own endpoints; successful flows finish the activity, start MainActivity and leave a
 * selected account in AccountStore. Network work runs asynchronously, so tests poll with await,
 * which idles the main looper between checks.
 */
package com.lorvazo.parentapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.session.AccountStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.SavedAccount;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.SchoolServer;

/** Start, sign-in, scan and registration through the screens, against the school server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        System.setProperty("parentapp.directory.url", server.directoryUrl());
    }

    @After
    public void tearDown() {
        // Both properties are process-wide, so they are cleared to keep them from leaking into
        // later tests.
        System.clearProperty("parentapp.directory.url");
        System.clearProperty(CaptureActivity.IMAGE_PROPERTY);
        server.stop();
    }

    /**
     * Waits up to 8 seconds, sleeping 10 ms and idling the main looper each round so callbacks
     * posted by background work run.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String splashTarget() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the looper 600 ms lets the splash's delayed hand-over run; it must then be
        // finishing and have started the screen whose class name is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensLoginWithoutAccountAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), splashTarget());
        // Once an account is saved, the splash goes to MainActivity instead of LoginActivity.
        AccountStore.saveAccount(RuntimeEnvironment.getApplication(),
                new SavedAccount(server.schoolUrl("GFS2024"), "tok", 1, "Imran Hussain", "Greenfield Public School", null, 0));
        assertEquals(MainActivity.class.getName(), splashTarget());
    }

    @Test
    public void signInSavesAndSelectsTheAccountAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The spaces around the code are trimmed: the first request resolves code=GFS2024.
        type(login, R.id.input_school_code, " GFS2024 ");
        type(login, R.id.input_identifier, "03001234567");
        type(login, R.id.input_password, "secret123");
        login.findViewById(R.id.btn_login).performClick();
        // Right after the click the screen shows progress and disables the button, while the
        // requests run in the background.
        assertEquals(View.VISIBLE, login.findViewById(R.id.progress).getVisibility());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        await(login::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The saved account takes the school label and parent name from the server's answers and
        // the resolved school URL as its base.
        SavedAccount account = AccountStore.getSelectedAccount(login);
        assertEquals("Greenfield Public School", account.getSchoolLabel());
        assertEquals("Imran Hussain", account.getParentName());
        assertEquals(server.schoolUrl("GFS2024"), account.getBaseUrl());
        assertNotNull(account.getToken());
        List<String> requests = server.requests();
        // The code is resolved first, then credentials are POSTed to login.php.
        assertTrue(requests.get(0), requests.get(0).contains("resolve.php?code=GFS2024"));
        assertTrue(requests.get(1), requests.get(1).startsWith("POST") && requests.get(1).endsWith("/login.php"));
    }

    @Test
    public void scannedSchoolCodeFillsTheField() throws Exception {
        File png = File.createTempFile("code", ".png");
        // Encodes "ABC123" as a 200 by 200 QR image, set modules black and the rest white, whose
        // path is passed to CaptureActivity through IMAGE_PROPERTY.
        BitMatrix m = new QRCodeWriter().encode("ABC123", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", png);
        System.setProperty(CaptureActivity.IMAGE_PROPERTY, png.getPath());
        // Camera permission is granted up front so the tap on the scan icon starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_input_end_icon).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is built from the intent LoginActivity sent; create alone sets RESULT_OK and
        // its result, which is handed back to the login screen as if the scan had returned.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("ABC123", text(login, R.id.input_school_code));
        png.delete();
    }

    @Test
    public void registerLinkThenRegistrationSavesAccountAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_school_code, "GFS2024");
        login.findViewById(R.id.tv_go_register).performClick();
        Intent[] open = new Intent[1];
        // The register link resolves the typed code first, so the next activity starts only after
        // that request; the array lets the lambda keep the intent, since each
        // getNextStartedActivity call takes it off the queue.
        await(() -> (open[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(RegisterActivity.class.getName(), open[0].getComponent().getClassName());
        // RegisterActivity receives the resolved school URL and display name as extras.
        assertEquals(server.schoolUrl("GFS2024"), open[0].getStringExtra("server_url"));
        assertEquals("Greenfield Public School", open[0].getStringExtra("school_display_name"));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open[0]).setup().get();
        type(register, R.id.input_name, "Kamran Raza");
        type(register, R.id.input_mobile, "+92 321-9876543");
        type(register, R.id.input_email, "Kamran@Example.com");
        type(register, R.id.input_password, "kamran1");
        // Registration saves and selects the new account and opens MainActivity, just as sign-in
        // does.
        register.findViewById(R.id.btn_register).performClick();
        await(register::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        SavedAccount account = AccountStore.getSelectedAccount(register);
        assertEquals("Kamran Raza", account.getParentName());
        assertEquals("Greenfield Public School", account.getSchoolLabel());
        // register.php takes only 03xxxxxxxxx mobiles, so the account shows the number was normalised.
        assertTrue(server.requests().get(server.requests().size() - 1).endsWith("/register.php"));
    }
}
