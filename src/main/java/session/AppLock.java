/*
 * Decides whether the biometric lock screen must appear and runs the unlock prompt. The on or off
 * setting is stored in the "biometric_lock_prefs" preferences, while the last active and last
 * unlock times are static fields of BiometricLockState, so they reset with the process.
 * isLockRequired compares the later of the two times with the elapsed realtime clock. authenticate
 * moves both times to now on success.
 */
package session;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.biometric.BiometricPrompt;

import app.session.BiometricLockState;

import java.util.function.Consumer;

/** The biometric app lock: whether the lock screen is due, and the unlock prompt. */
public final class AppLock {
    /** The lock is due again once the app has been out of use this long. */
    public static final long LOCK_AFTER_MS = 30000L;

    private AppLock() {
    }

    /** Whether the app lock is turned on. */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("biometric_lock_prefs", 0).getBoolean("enabled", false);
    }

    /**
     * Turned on, and not unlocked or used within LOCK_AFTER_MS. A new process has both times at 0,
     * so it starts locked.
     */
    public static boolean isLockRequired(Context context) {
        if (!isEnabled(context)) {
            return false;
        }
        long last = Math.max(BiometricLockState.lastActiveMillis, BiometricLockState.lastUnlockMillis);
        // Example: last use at 100000 ms and now at 125000 ms is 25000 ms, under 30000, so no
        // lock; at 130000 ms the gap equals LOCK_AFTER_MS and the lock is due. elapsedRealtime
        // counts from boot, including sleep, so changing the wall clock does not change it.
        return last == 0 || SystemClock.elapsedRealtime() - last >= LOCK_AFTER_MS;
    }

    /** Shows the prompt; on success the app counts as unlocked and active now, then onSuccess runs. */
    public static void authenticate(Activity activity, String reason, Consumer<String> onSuccess, Consumer<String> onError) {
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setSubtitle(reason)
                .setNegativeButtonText("Cancel")
                .build();
        BiometricPrompt prompt = new BiometricPrompt(activity, activity.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        // Setting the last active time as well means a pause right after unlocking
                        // is measured from now.
                        BiometricLockState.lastActiveMillis = BiometricLockState.lastUnlockMillis = SystemClock.elapsedRealtime();
                        onSuccess.accept("unlocked");
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Errors, including the user cancelling, go to onError with the prompt's
                        // message as text; the times stay as they were.
                        onError.accept(String.valueOf(errString));
                    }
                });
        prompt.authenticate(info);
    }
}
