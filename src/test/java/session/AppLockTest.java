/*
 * Drives AppLock.isLockRequired and LockActivity under Robolectric. The enabled flag is written
 * into shared preferences, time moves forward by idling the main looper, and each biometric
 * outcome comes from the BiometricPrompt stub. The static activity and unlock stamps and the
 * static outcome are reset around every test, so none carries into the next.
 */
package session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import androidx.biometric.BiometricPrompt;

import app.session.BiometricLockState;
import com.lorvazo.parentapp.ui.LockActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Both stamps are static and outlive a test. With them at zero and the flag on, the first
        // test expects a lock to be due.
        BiometricLockState.lastActiveMillis = BiometricLockState.lastUnlockMillis = 0;
    }

    @After
    public void tearDown() {
        // Setting null sends later prompts back to the system property, so this test's outcome
        // does not carry over.
        BiometricPrompt.setOutcome(null);
    }

    private void setEnabled(boolean enabled) {
        // commit writes synchronously, so the very next check sees the new flag.
        ctx.getSharedPreferences("biometric_lock_prefs", 0).edit().putBoolean("enabled", enabled).commit();
    }

    private boolean lockScreenClosesItself() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return lock.isFinishing();
    }

    @Test
    public void lockIsDueOnlyWhenEnabledAndIdleOrNeverUnlocked() {
        assertFalse(AppLock.isLockRequired(ctx));
        setEnabled(true);
        assertTrue(AppLock.isLockRequired(ctx));

        BiometricLockState.lastActiveMillis = SystemClock.elapsedRealtime();
        assertFalse(AppLock.isLockRequired(ctx));
        // After LOCK_AFTER_MS - 1000 ms idle, no lock is due yet. One more second makes the idle
        // time exactly LOCK_AFTER_MS, and the lock becomes due.
        ShadowLooper.idleMainLooper(AppLock.LOCK_AFTER_MS - 1000, TimeUnit.MILLISECONDS);
        assertFalse(AppLock.isLockRequired(ctx));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(AppLock.isLockRequired(ctx));
        setEnabled(false);
        assertFalse(AppLock.isLockRequired(ctx));
    }

    @Test
    public void recognisedFingerUnlocksAndOtherOutcomesKeepTheLock() {
        setEnabled(true);
        // error and failed both keep the screen open and the lock due. Only success closes the
        // screen and clears the requirement.
        BiometricPrompt.setOutcome("error");
        assertFalse(lockScreenClosesItself());
        BiometricPrompt.setOutcome("failed");
        assertFalse(lockScreenClosesItself());
        assertTrue(AppLock.isLockRequired(ctx));

        BiometricPrompt.setOutcome("success");
        assertTrue(lockScreenClosesItself());
        assertFalse(AppLock.isLockRequired(ctx));
    }
}
